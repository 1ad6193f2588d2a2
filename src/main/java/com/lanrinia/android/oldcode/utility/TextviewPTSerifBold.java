/*
 * Shows text in a bold font from the app assets; every constructor defers to the superclass first
 * and then sets the typeface.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in PT Serif Bold, from assets/fonts/PTSerif-Bold.ttf.
 */
public class TextviewPTSerifBold extends AppCompatTextView {

    public TextviewPTSerifBold(Context context) {
        super(context);
        init();
    }

    public TextviewPTSerifBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextviewPTSerifBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A fresh Typeface is created from the asset for every instance, with no cache shared
        // between views.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/PTSerif-Bold.ttf"));
    }
}
