/*
 * Renders a text view in a bold condensed font from the app assets, set by init at the end of each
 * of the three constructors.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in Roboto Condensed Bold, from assets/fonts/RobotoCondensed-Bold.ttf.
 */
public class TextviewRobotoCondensedBold extends AppCompatTextView {

    public TextviewRobotoCondensedBold(Context context) {
        super(context);
        init();
    }

    public TextviewRobotoCondensedBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextviewRobotoCondensedBold(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Since init follows super, an XML typeface or fontFamily on this view is replaced by the
        // asset font.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/RobotoCondensed-Bold.ttf"));
    }
}
