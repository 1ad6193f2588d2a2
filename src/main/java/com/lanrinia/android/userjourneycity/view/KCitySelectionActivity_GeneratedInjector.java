/*
 * Hilt entry point whose single method injects dependencies into a KCitySelectionActivity.
 */
package com.lanrinia.android.userjourneycity.view;

public interface KCitySelectionActivity_GeneratedInjector {
  void injectKCitySelectionActivity(KCitySelectionActivity kCitySelectionActivity);
}
