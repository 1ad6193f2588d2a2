/*
 * Loads a font from the app assets into a text view; the one-, two- and three-argument
 * constructors all finish with init.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView set in Graphik Regular, from assets/fonts/Graphik-Regular.ttf.
 */
public class TextviewGraphic extends AppCompatTextView {

    public TextviewGraphic(Context context) {
        super(context);
        init();
    }

    public TextviewGraphic(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextviewGraphic(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // The path is relative to the assets folder, so the file must sit under assets/fonts.
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), "fonts/Graphik-Regular.ttf"));
    }
}
