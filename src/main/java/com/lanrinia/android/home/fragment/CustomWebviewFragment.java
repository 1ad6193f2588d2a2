/*
 * A WebView that asks its parent to stop intercepting touches whenever a drag movement arrives, so
 * a scrolling container around it leaves the gesture to the web content. Every event still goes on
 * to the normal WebView handling.
 */
package com.lanrinia.android.home.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

public class CustomWebviewFragment extends WebView {
    CustomWebviewFragment webView;
    WebviewFragment webViewFragment;

    public CustomWebviewFragment(Context context) {
        super(context);
        // Only this constructor points webView at the instance itself; the attribute-set
        // constructors leave it null.
        this.webView = this;
    }

    public CustomWebviewFragment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomWebviewFragment(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFragment(WebviewFragment fragment) {
        this.webViewFragment = fragment;
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY,
                                  boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_MOVE makes the request; down, up and other actions pass straight through.
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            if (this.getParent() != null) {
                this.getParent().requestDisallowInterceptTouchEvent(true);
            }
        }


        return super.onTouchEvent(event);
    }
}
