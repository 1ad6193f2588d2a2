/*
 * Renders text in a regular-weight font taken from the app assets; each constructor passes its
 * arguments to the superclass before calling init.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in Open Sans Regular, from assets/fonts/OpenSans-Regular.ttf.
 */
public class TextViewOpenSansRegular extends AppCompatTextView {

    public TextViewOpenSansRegular(Context context) {
        super(context);
        init();
    }

    public TextViewOpenSansRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewOpenSansRegular(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Because this runs after super, the asset font wins over any typeface or fontFamily given
        // in XML.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
    }
}
