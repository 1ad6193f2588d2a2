/*
 * Declares one method that performs injection into a given ArticlePaginationDetail.
 */
package com.lanrinia.android.detailscreen.view;

public interface ArticlePaginationDetail_GeneratedInjector {

    void injectArticlePaginationDetail(ArticlePaginationDetail articlePaginationDetail);
}
