/*
 * Gives a text view a condensed font loaded from the app assets; each constructor calls init after
 * super so the font applies in every creation path.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in Roboto Condensed, from assets/fonts/RobotoCondensed-Regular.ttf.
 */
public class TextviewRobotoCondensed extends AppCompatTextView {

    public TextviewRobotoCondensed(Context context) {
        super(context);
        init();
    }

    public TextviewRobotoCondensed(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextviewRobotoCondensed(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Only the typeface changes; text size, colour and other XML attributes stay as set.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoCondensed-Regular.ttf"));
    }
}
