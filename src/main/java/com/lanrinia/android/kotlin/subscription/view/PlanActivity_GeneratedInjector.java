/*
 * Declares the one method a component implements to inject a PlanActivity.
 */
package com.lanrinia.android.kotlin.subscription.view;

public interface PlanActivity_GeneratedInjector {
  void injectPlanActivity(PlanActivity planActivity);
}
