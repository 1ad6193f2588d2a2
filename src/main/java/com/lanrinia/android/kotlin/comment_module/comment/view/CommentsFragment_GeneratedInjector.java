package com.lanrinia.android.kotlin.comment_module.comment.view;

/**
 * Hilt calls this to inject CommentsFragment.
 */
public interface CommentsFragment_GeneratedInjector {
  void injectCommentsFragment(CommentsFragment commentsFragment);
}
