package app.config;

import android.graphics.Bitmap;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

/**
 * First step of the profile picture's transformations: the picture passes as it is, keyed by the
 * placeholder it replaces.
 */
public final class PlaceholderTransformation implements Transformation {
    public final Picasso picasso;
    public final int placeholderRes;

    public PlaceholderTransformation(Picasso picasso, int placeholderRes) {
        this.picasso = picasso;
        this.placeholderRes = placeholderRes;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        return source;
    }

    @Override
    public String key() {
        return "placeholder-" + placeholderRes;
    }
}
