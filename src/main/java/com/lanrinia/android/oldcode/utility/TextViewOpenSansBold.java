/*
 * Applies a bold font file from the app assets to a text view, whichever of the three constructors
 * creates it.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in Open Sans Bold, from assets/fonts/OpenSans-Bold.ttf.
 */
public class TextViewOpenSansBold extends AppCompatTextView {

    public TextViewOpenSansBold(Context context) {
        super(context);
        init();
    }

    /**
     * Used when the view is inflated from a layout; init then runs after the XML attributes have
     * already been read.
     */
    public TextViewOpenSansBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewOpenSansBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Bold.ttf"));
    }
}
