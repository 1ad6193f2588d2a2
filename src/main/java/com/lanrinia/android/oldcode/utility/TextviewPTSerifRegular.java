/*
 * Sets a regular-weight font from the app assets on a text view, whether it is created in code or
 * inflated from a layout.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in PT Serif Regular, from assets/fonts/PTSerif-Regular.ttf.
 */
public class TextviewPTSerifRegular extends AppCompatTextView {

    public TextviewPTSerifRegular(Context context) {
        super(context);
        init();
    }

    public TextviewPTSerifRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextviewPTSerifRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Runs last in each constructor, overriding any typeface the superclass applied from
        // attributes.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/PTSerif-Regular.ttf"));
    }
}
