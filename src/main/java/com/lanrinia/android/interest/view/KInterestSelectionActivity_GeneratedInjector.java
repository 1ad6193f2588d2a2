package com.lanrinia.android.interest.view;

/**
 * Hilt's activity component implements this to inject KInterestSelectionActivity's fields.
 */
public interface KInterestSelectionActivity_GeneratedInjector {
  void injectKInterestSelectionActivity(KInterestSelectionActivity kInterestSelectionActivity);
}
