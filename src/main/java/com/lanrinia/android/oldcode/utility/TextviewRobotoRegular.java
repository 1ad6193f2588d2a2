/*
 * Sets a regular-weight font from the app assets on a text view, applied in init after whichever
 * constructor the caller or inflater picks.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in Roboto Regular, from assets/fonts/Roboto-Regular.ttf.
 */
public class TextviewRobotoRegular extends AppCompatTextView {

    public TextviewRobotoRegular(Context context) {
        super(context);
        init();
    }

    /**
     * The inflater uses this form; attributes are applied by super before init sets the typeface.
     */
    public TextviewRobotoRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextviewRobotoRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf"));
    }
}
