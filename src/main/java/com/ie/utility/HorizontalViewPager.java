/*
 * Lets this pager take a touch from its children once a scroll step moves more sideways than
 * vertically, while the base class still follows the gesture so it can start dragging.
 */
package com.ie.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HorizontalViewPager extends ViewPager{
    private GestureDetector xScrollDetector;

    public HorizontalViewPager(Context context) {
        super(context);
        xScrollDetector = new GestureDetector(getContext(), new XScrollDetector());
    }

    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        xScrollDetector = new GestureDetector(getContext(), new XScrollDetector());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        if (xScrollDetector.onTouchEvent(ev)) {
            // The base call still runs so ViewPager records this motion for the drag it takes
            // over.
            super.onInterceptTouchEvent(ev);
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    class XScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
        {
            // For example, distanceX=12 with distanceY=5 claims the gesture; equal amounts do not.
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    }
}
