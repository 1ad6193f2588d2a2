/*
 * Registers UserFlowViewModel with Hilt's view model lookup in two parts. BindsModule binds the
 * instance into a map, and KeyModule adds a key to a key set. Both use the same string, the
 * class's full name, as the key. Neither holder class can be instantiated, since each has only a
 * private constructor.
 */
package com.lanrinia.android.userflow.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class UserFlowViewModel_HiltModules {
  private UserFlowViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanrinia.android.userflow.viewmodel.UserFlowViewModel")
    public abstract ViewModel binds(UserFlowViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    public static String provide() {
      return "com.lanrinia.android.userflow.viewmodel.UserFlowViewModel";
    }
  }
}
