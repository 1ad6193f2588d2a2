/*
 * Picasso transformation that crops a non-square bitmap to its largest centred square and returns
 * an already-square bitmap untouched.
 */
package app.config;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Crops the profile picture to a centred square.
 */
public final class AvatarTransformation implements Transformation {
    public final Context context;

    public AvatarTransformation(Context context) {
        this.context = context;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        if (size == source.getWidth() && size == source.getHeight()) {
            return source;
        }
        // For a 400x300 bitmap the side is 300 and the crop starts at x=50, y=0.
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // Picasso expects the source to be recycled when a new bitmap is returned, which is why
        // the square case above returns without recycling.
        source.recycle();
        return square;
    }

    @Override
    public String key() {
        // A constant key, so every avatar load shares cached results for this step.
        return "avatar";
    }
}
