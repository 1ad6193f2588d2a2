/*
 * Single-method callback interface; implementers supply onLoadMore, taking and returning nothing.
 */
package com.lanrinia.android.oldcode.ieapp;

public interface OnLoadMoreListener {
    void onLoadMore();
}
