/*
 * Gives a text view a font read from the app assets; all three constructors end with init, so
 * views built in code and from layouts look alike.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in Arial MT, from assets/fonts/ArialMT.ttf.
 */
public class TextViewArialMt extends AppCompatTextView {

    public TextViewArialMt(Context context) {
        super(context);
        init();
    }

    public TextViewArialMt(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextViewArialMt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Called after super, so it overrides any typeface applied from XML attributes.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/ArialMT.ttf"));
    }
}
