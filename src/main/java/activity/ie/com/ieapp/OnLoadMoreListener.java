/*
 * Callback with a single onLoadMore method, for requesting more list items.
 */
package activity.ie.com.ieapp;

public interface OnLoadMoreListener {
    void onLoadMore();

}
