/*
 * Declares the one method a component implements to inject a PlanPageFragment.
 */
package com.lanrinia.android.kotlin.subscription.planpage.view;

public interface PlanPageFragment_GeneratedInjector {
  void injectPlanPageFragment(PlanPageFragment planPageFragment);
}
