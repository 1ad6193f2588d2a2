/*
 * Applies a bold font read from the app assets to a text view; the three constructors share one
 * init method.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in Roboto Bold, from assets/fonts/Roboto-Bold.ttf.
 */
public class TextviewRobotoBold extends AppCompatTextView {

    public TextviewRobotoBold(Context context) {
        super(context);
        init();
    }

    public TextviewRobotoBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The defStyleAttr form lets a theme attribute supply default styling, which init then
     * overrides for the typeface only.
     */
    public TextviewRobotoBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf"));
    }
}
