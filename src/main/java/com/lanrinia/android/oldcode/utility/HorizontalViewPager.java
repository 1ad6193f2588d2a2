/*
 * A ViewPager that takes a gesture from its children only when the detector sees it moving more
 * sideways than vertically, and otherwise leaves interception to ViewPager's usual checks.
 */
package com.lanrinia.android.oldcode.utility;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class HorizontalViewPager extends ViewPager {


    public HorizontalViewPager(Context context) {
        super(context);
        xScrollDetector = new GestureDetector(getContext(), new XScrollDetector());
    }


    private GestureDetector xScrollDetector;


    public HorizontalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
            xScrollDetector = new GestureDetector(getContext(), new XScrollDetector());

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (xScrollDetector.onTouchEvent(event)){
            // The super call still runs when intercepting, so ViewPager records the motion and can
            // start its own drag.
            super.onInterceptTouchEvent(event);



            return true;
        } else {

            return super.onInterceptTouchEvent(event);
        }
    }


    class XScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // For example, distanceX 12 and distanceY 5 count as horizontal and cause
            // interception, while 5 and 12 do not.
            return Math.abs(distanceX) > Math.abs(distanceY);
        }
    }


}
