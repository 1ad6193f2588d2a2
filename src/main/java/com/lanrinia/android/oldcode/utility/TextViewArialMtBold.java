/*
 * Sets a bold font, loaded from the app assets, on a text view; every constructor calls init once
 * the superclass has finished.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in Arial MT Bold, from assets/fonts/Arial-BoldMT.ttf.
 */
public class TextViewArialMtBold extends AppCompatTextView {

    public TextViewArialMtBold(Context context) {
        super(context);
        init();
    }

    public TextViewArialMtBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewArialMtBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A new Typeface is built from the asset on each construction; nothing is shared between
        // instances.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Arial-BoldMT.ttf"));
    }
}
