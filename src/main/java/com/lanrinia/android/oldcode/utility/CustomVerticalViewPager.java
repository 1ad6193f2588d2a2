/*
 * A ViewPager that pages vertically. Its page transformer cancels the usual sideways slide and
 * moves each page along Y instead. A GestureDetector sees every touch: it turns vertical scroll
 * distances into fake drags and turns flings into one-page steps. Both constructors run init,
 * which installs the detector, the transformer and a fixed-duration scroller. The public
 * isScrollEvent flag is shared state: onScroll sets it, taps and flings clear it, and up/cancel in
 * onTouchEvent read it to decide whether a fake drag must be ended.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomVerticalViewPager extends ViewPager {
    private GestureDetector gestureDetector;
    public boolean isScrollEvent;
    public CustomVerticalViewPager(Context context) {
        super(context);
        init();
    }

    public CustomVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        gestureDetector = new GestureDetector(getContext(), new GestureListener());
        setPageTransformer(true, new VerticalViewPagerTransform());
        setOverScrollMode(OVER_SCROLL_NEVER);

        // The field is private to ViewPager and found by name. If the lookup or the set fails, the
        // exception is swallowed and the pager keeps its stock scroller and animation timing.
        try {
            // Replace ViewPager's internal scroller with one that uses a fixed scroll duration
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(),new DecelerateInterpolator());
            // This overrides the scroller's 500 ms default, so every programmatic or settling page
            // change takes 250 ms.
            scroller.setScrollDuration(250);
            mScroller.set(this, scroller);
        }
        catch (Exception e) {
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // SimpleOnGestureListener's onDown returns false, so a down or a tap still reaches the
        // child pages. Once the detector reports a scroll, onScroll returns true and the rest of
        // the gesture is taken from the children.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // On ACTION_UP the detector may call onFling first, which clears isScrollEvent. Only a
        // scroll that ends without a fling reaches the endFakeDrag below.
        boolean intercepted = gestureDetector.onTouchEvent(ev);

        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP)
        {

            if (isScrollEvent) {
                try {
                    // Any error thrown by endFakeDrag is ignored so that the touch stream is still
                    // consumed.
                    endFakeDrag();
                }
                catch (Exception e) {
                }
            }
            return true;
        }
        // The down is taken even where no page view takes it, so the rest of the gesture comes here.
        return intercepted || ev.getAction() == MotionEvent.ACTION_DOWN;
    }

    private class VerticalViewPagerTransform implements PageTransformer {
        @Override
        public void transformPage(View view, float position) {
            // Pages more than one width away are hidden. Between -1 and 1, translationX undoes
            // ViewPager's horizontal offset and translationY slides the page instead. For example,
            // a 1080×1920 page at position 0.5 gets X -540 and Y 960, so it sits half a screen
            // below.
            if (position < -1) {
                view.setAlpha(0);
            }
            else if (position <= 1) {
                view.setAlpha(1);
                view.setTranslationX(view.getWidth() * -position);
                float yPosition = position * view.getHeight();
                view.setTranslationY(yPosition);
            }
            else {
                view.setAlpha(0);
            }
        }
    }

    public void onSwipeUp() {
        // ViewPager keeps the index inside its bounds, so a swipe past the last or first page
        // stays where it is.
        setCurrentItem(getCurrentItem() + 1);
    }

    public void onSwipeDown() {
        setCurrentItem(getCurrentItem() - 1);
    }

    /**
     * Reporting no horizontal scroll lets parents and nested views treat this pager as vertical
     * only.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            isScrollEvent = false;
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            isScrollEvent = false;
            boolean result = false;
            try {
                // A positive diffY means the finger moved down, which goes to the previous page.
                // Only movements beyond 20 px turn pages: for example, 30 px down calls
                // onSwipeDown. Anything within ±20 px ends the fake drag and lets the pager
                // settle.
                float diffY = e2.getY() - e1.getY();

                if (diffY > 20) {
                    onSwipeDown();
                    result = false;
                }
                else if (diffY < -20) {
                    onSwipeUp();
                    result = false;

                }

                else{
                    endFakeDrag();
                }
            }
            catch (Exception exception) {
                // Errors here, such as from endFakeDrag, are only logged, and the fling reports
                // false.
                exception.printStackTrace();
            }
            return result;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // distanceY is the previous Y minus the current Y, so a finger moving up 10 px gives
            // fakeDragBy(-10). That moves the pager forward, just as a leftward drag does on a
            // horizontal pager.
            beginFakeDrag();
            fakeDragBy(-distanceY);
            isScrollEvent = true;
            return true;
        }
    }

    /**
     * Both startScroll overloads drop the caller's duration and use mDuration, so every scroll
     * takes the same time whatever its distance.
     */
    private class FixedSpeedScroller extends Scroller {

        private int mDuration = 500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywhell) {
            super(context, interpolator,flywhell);
        }

        public void setScrollDuration(int duration) {
            mDuration = duration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy,int duration) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }
}
