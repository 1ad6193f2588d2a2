/*
 * Applies a medium-weight font from the app assets to a text view; all three constructors funnel
 * into the same init call.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in Roboto Medium, from assets/fonts/Roboto-Medium.ttf.
 */
public class TextviewRobotoMedium extends AppCompatTextView {

    public TextviewRobotoMedium(Context context) {
        super(context);
        init();
    }

    public TextviewRobotoMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextviewRobotoMedium(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The typeface is built anew from the asset each time a view is constructed; instances do
        // not share it.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Medium.ttf"));
    }
}
