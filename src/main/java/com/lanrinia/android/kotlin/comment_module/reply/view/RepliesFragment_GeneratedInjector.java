package com.lanrinia.android.kotlin.comment_module.reply.view;

/**
 * Hilt calls this to inject RepliesFragment.
 */
public interface RepliesFragment_GeneratedInjector {
  void injectRepliesFragment(RepliesFragment repliesFragment);
}
