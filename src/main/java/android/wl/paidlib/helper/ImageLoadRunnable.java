/*
 * A Runnable that, when run, starts a Picasso load of the URL into the image view, with a callback
 * that hides the progress bar.
 */
package android.wl.paidlib.helper;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.view.View;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

/**
 * Loads an image into a view on the main thread, hiding the optional progress bar when done.
 */
public final class ImageLoadRunnable implements Runnable {
    public final String url;
    public final ImageView imageView;
    public final ProgressBar progressBar;

    public ImageLoadRunnable(String url, ImageView imageView, ProgressBar progressBar) {
        this.url = url;
        this.imageView = imageView;
        this.progressBar = progressBar;
    }

    @Override
    public void run() {
        Picasso.get().load(url).into(imageView, new Callback() {
            @Override
            public void onSuccess() {
                // The progress bar may be null, so both branches check it before hiding it.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Exception e) {
                // The bar is hidden on failure as well, so a broken URL doesn't leave it spinning.
                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        });
    }
}
