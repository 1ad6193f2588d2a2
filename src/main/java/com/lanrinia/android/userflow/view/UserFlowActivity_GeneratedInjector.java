/*
 * Hilt entry point whose single method injects dependencies into a UserFlowActivity.
 */
package com.lanrinia.android.userflow.view;

public interface UserFlowActivity_GeneratedInjector {
  void injectUserFlowActivity(UserFlowActivity userFlowActivity);
}
