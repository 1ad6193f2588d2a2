/*
 * Exposes KeyModule.provide as a Dagger Factory of String. create returns one shared instance held
 * in a nested holder class, so it is built only when first needed. provide checks through
 * Preconditions that the module did not return null.
 */
package com.lanrinia.android.userflow.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserFlowViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static UserFlowViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(UserFlowViewModel_HiltModules.KeyModule.provide());
  }

  private static final class InstanceHolder {
    private static final UserFlowViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new UserFlowViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
