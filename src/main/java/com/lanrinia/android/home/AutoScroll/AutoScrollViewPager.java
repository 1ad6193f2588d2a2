/*
 * Auto-advances a ViewPager using one Runnable posted on a main-looper Handler. startAutoScroll,
 * setInterval and touch-up post the Runnable; stopAutoScroll, touch-down and detach remove it.
 * Each run schedules the next one, so the chain continues until it is removed or until the last
 * page is reached with cycle off.
 */
package com.lanrinia.android.home.AutoScroll;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval milliseconds once startAutoScroll is
 * called. With cycle on, the last page wraps to the first; with stopScrollWhenTouch on, a touch
 * stops the scrolling until the finger is lifted.
 */
public class AutoScrollViewPager extends ViewPager {

    /**
     * The Handler runs on the main looper, so setCurrentItem and the fields are only touched on
     * the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long interval = 1500;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean isAutoScroll = false;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // With no adapter or at most one page, the task does not move and only re-posts
            // itself. It keeps polling in case pages appear later.
            if (adapter != null && adapter.getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Example with 3 pages: from item 2, next is 3, which is >= 3. With cycle on, it
                // wraps to 0; with cycle off, scrolling ends and nothing is re-posted.
                if (next >= adapter.getCount()) {
                    if (!cycle) {
                        isAutoScroll = false;
                        return;
                    }
                    next = 0;
                }
                setCurrentItem(next, true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context) {
        super(context);
    }

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        isAutoScroll = true;
        // Removing first keeps repeated starts from stacking several pending tasks, which would
        // shorten the effective interval.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    public void stopAutoScroll() {
        isAutoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
        // Restarting resets the countdown, so the new interval applies from now.
        if (isAutoScroll)
            startAutoScroll();
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch has an effect only while auto-scroll is on. Lifting the finger waits a full
        // interval before the next move.
        if (stopScrollWhenTouch && isAutoScroll) {
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                handler.removeCallbacks(scrollTask);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                handler.postDelayed(scrollTask, interval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // This only cancels the pending step; isAutoScroll keeps its value.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
