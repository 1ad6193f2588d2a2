/*
 * A LinearLayoutManager whose smoothScrollToPosition uses its own LinearSmoothScroller with a very
 * low time per pixel, so programmatic smooth scrolls to an adapter position finish quickly. The
 * constructors only pass their arguments to LinearLayoutManager. Each smoothScrollToPosition call
 * builds a fresh scroller, sets its target position and starts it.
 */
package com.lanrinia.android.detailscreen.view;

import android.content.Context;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class SpeedyLinearLayoutManager extends LinearLayoutManager {
    /**
     * Milliseconds to scroll one inch of screen; calculateSpeedPerPixel divides it by the screen
     * density to get milliseconds per pixel.
     */
    private static final float MILLISECONDS_PER_INCH = 5f;
    public SpeedyLinearLayoutManager(Context context) {
        super(context);
    }

    public SpeedyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public SpeedyLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       final int position) {

        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected float calculateSpeedPerPixel
                            (DisplayMetrics displayMetrics) {
                        // Example: on a 480 dpi screen, 5 / 480 ≈ 0.0104 ms per pixel, so a
                        // 1000-pixel scroll takes about 10 ms.
                        return MILLISECONDS_PER_INCH / displayMetrics.densityDpi;
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        return super.computeScrollVectorForPosition(targetPosition);
                    }
                };

        // The target position must be set before startSmoothScroll, because the scroller uses it
        // to know which view it is scrolling toward.
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }
}
