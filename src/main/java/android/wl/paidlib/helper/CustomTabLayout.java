/*
 * A TabLayout subclass that adds no behaviour; its two constructors pass straight to TabLayout, so
 * it can be created in code or from layout XML.
 */
package android.wl.paidlib.helper;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/**
 * The store's tab strip.
 */
public class CustomTabLayout extends TabLayout {
    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
