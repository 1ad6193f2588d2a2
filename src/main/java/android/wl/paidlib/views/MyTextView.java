/*
 * A text view that reads the typeface attribute from XML and, when it is present, loads that asset
 * font as its typeface.
 */
package android.wl.paidlib.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.wl.paidlib.R;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * TextView whose "typeface" attribute names a font in the app's assets, e.g. "fonts/x.ttf".
 */
public class MyTextView extends AppCompatTextView {
    public MyTextView(Context context) {
        // This constructor reads no attributes, so the view keeps the default typeface.
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        try {
            String font = a.getString(R.styleable.MyTextView_typeface);
            if (font != null) {
                setTypeface(Typeface.createFromAsset(context.getAssets(), font));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            // Recycling in finally returns the TypedArray even when loading the font fails.
            a.recycle();
        }
    }
}
