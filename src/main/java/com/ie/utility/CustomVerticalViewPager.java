/*
 * Turns a ViewPager into a vertically paging pager. A GestureDetector reads every touch: a drag
 * moves the pages through the pager's fake-drag calls, and a fling of more than 20 px in y moves
 * one page up or down. The page transformer cancels the built-in sideways slide and shifts each
 * page by its height instead, so the pager's horizontal offsets appear as vertical movement. The
 * shared isScrollEvent flag records whether the current gesture began a fake drag, so the up or
 * cancel in onTouchEvent can end it. The private scroller is replaced by reflection so that
 * settling animations run for a fixed 250 ms.
 */
package com.ie.utility;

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

    /**
     * Both onInterceptTouchEvent and onTouchEvent feed every event to this detector, and its
     * listener drives the fake drag and the page changes.
     */
    private GestureDetector gestureDetector;
    /**
     * onScroll sets this true once a fake drag has begun, and a fling or single tap sets it false;
     * onTouchEvent reads it on up or cancel to decide whether to end the drag.
     */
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
        // The true argument asks for reverse drawing order, and VerticalViewPagerTransform
        // repositions each page on every scroll offset.
        setPageTransformer(true, new VerticalViewPagerTransform());
        setOverScrollMode(View.OVER_SCROLL_NEVER);
        // Swap ViewPager's private scroller for one with a fixed scroll duration
        try {
            // This is a private library field, so if it is missing or cannot be set the exception
            // is swallowed and the stock scroller and its durations stay in place.
            Field mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            FixedSpeedScroller scroller = new FixedSpeedScroller(getContext(), new
                    DecelerateInterpolator());
            // 250 ms replaces both the 500 ms default in FixedSpeedScroller and any duration the
            // pager asks for.
            scroller.setScrollDuration(250);
            mScroller.set(this, scroller);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        // A parent that asks whether this view can scroll sideways is told no.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Children keep the touch stream until the detector reports a handled gesture; onScroll
        // returns true, and from then on the events come to onTouchEvent.
        return gestureDetector.onTouchEvent(ev);
    }

    public void onSwipeDown() {
        // ViewPager clamps the index to the adapter range, so a swipe down on the first page stays
        // on that page.
        setCurrentItem(getCurrentItem() - 1);
    }

    public void onSwipeUp() {
        setCurrentItem(getCurrentItem() + 1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The detector is fed before the action check so that a fling is still seen on the final
        // up.
        boolean intercepted = gestureDetector.onTouchEvent(ev);
        // Up and cancel are always consumed, whether or not a drag was running.
        if (ev.getAction() == MotionEvent.ACTION_CANCEL || ev.getAction() == MotionEvent.ACTION_UP) {
            if (isScrollEvent) {
                try{
                    // endFakeDrag throws when no fake drag is active, so the exception is dropped.
                    endFakeDrag();
                }catch (Exception e){}

            }
            return true;
        }
        // The down is taken even where no page view takes it, so the rest of the gesture comes here.
        return intercepted || ev.getAction() == MotionEvent.ACTION_DOWN;
    }

    private final class GestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * This is the minimum vertical distance in pixels between the down and the fling's last
         * event; 20 px or less does not count as a swipe.
         */
        private static final int SWIPE_THRESHOLD = 20;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            isScrollEvent = false;
            try {
                // A positive diffY means the finger moved down. For example, a down at y=300 and
                // an up at y=340 give 40 > 20, so the previous page is shown.
                float diffY = e2.getY() - e1.getY();
                if (diffY > SWIPE_THRESHOLD) {
                    onSwipeDown();
                    return false;
                } else if (diffY < -SWIPE_THRESHOLD) {
                    onSwipeUp();
                    return false;
                } else {
                    // A short fling leaves the pager to settle from wherever the fake drag left
                    // it; if no drag was started, the catch takes the exception.
                    endFakeDrag();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // This is called on every scroll step of the gesture.
            beginFakeDrag();
            // distanceY is the previous y minus the current y, so it is negated. A finger moving
            // down 15 px gives distanceY = -15 and a fake drag of +15 px, toward the previous
            // page, the same direction as a swipe down.
            fakeDragBy(-distanceY);
            isScrollEvent = true;
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            isScrollEvent = false;
            // A tap is not reported as handled; only the flag is cleared.
            return false;
        }
    }

    /**
     * This Scroller ignores every requested duration and uses mDuration, so each settle the pager
     * starts takes the same time whatever the distance.
     */
    private class FixedSpeedScroller extends Scroller {

        /**
         * This default applies only until setScrollDuration is called; init sets it to 250.
         */
        private int mDuration = 500;

        public FixedSpeedScroller(Context context) {
            super(context);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator) {
            super(context, interpolator);
        }

        public FixedSpeedScroller(Context context, Interpolator interpolator, boolean flywheel) {
            super(context, interpolator, flywheel);
        }

        public void setScrollDuration(int scrollDuration) {
            this.mDuration = scrollDuration;
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy) {
            // Without this override, the four-argument form would use Scroller's own default
            // duration.
            super.startScroll(startX, startY, dx, dy, mDuration);
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, mDuration);
        }
    }

    private class VerticalViewPagerTransform implements ViewPager.PageTransformer {

        @Override
        public void transformPage(View page, float position) {

            // position is the page's offset from the current page in page widths: 0 is centred, -1
            // is one page before and 1 is one page after. Pages outside that range are hidden.
            if (position < -1) {
                page.setAlpha(0);
            } else if (position <= 1) {
                page.setAlpha(1);
                // This cancels the pager's sideways shift. At position 0.5 on a 1080 px page,
                // translationX is -540 px, which pulls the page back into line.
                page.setTranslationX(page.getWidth() * -position);
                float yPosition = position * page.getHeight();
                // The page then moves by the same fraction of its height, so at 0.5 on a 1920 px
                // page it sits 960 px lower, half below the visible area.
                page.setTranslationY(yPosition);
            } else {
                page.setAlpha(0);
            }
        }
    }
}
