/*
 * WebView that stops its parent from intercepting touch moves, so drag gestures reach the page's
 * own scrolling. It can also hold a WebviewFragment reference that callers set with setFragment.
 */
package com.ie.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebviewFragment extends WebView {

    WebviewFragment webViewFragment;
    CustomWebviewFragment webView;

    public CustomWebviewFragment(Context context) {
        super(context);
        // Only this constructor fills the self-reference; views created from XML leave it null.
        webView = this;
    }

    public CustomWebviewFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebviewFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }




    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Let the parent not intercept touch events while scrolling.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            // Asked on every move event, so a scrolling parent cannot take the gesture mid-drag.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(ev);
    }

    public void setFragment(WebviewFragment mFragment) {
        this.webViewFragment = mFragment;
    }


}
