/*
 * Registers SubscriptionViewModel with Hilt's view model lookup in two parts: BindsModule puts it
 * into the ViewModel map under its class name, and KeyModule adds the same name to the key set.
 */
package com.lanrinia.android.kotlin.subscription.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class SubscriptionViewModel_HiltModules {
  private SubscriptionViewModel_HiltModules() {
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The map key here and the string KeyModule.provide returns are the same fully qualified name;
     * changing one without the other breaks the pairing.
     */
    @Binds
    @IntoMap
    @HiltViewModelMap
    @StringKey("com.lanrinia.android.kotlin.subscription.viewmodel.SubscriptionViewModel")
    public abstract ViewModel binds(SubscriptionViewModel vm);
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    @HiltViewModelMap.KeySet
    @SuppressWarnings("KotlinInternal")
    public static String provide() {
      return "com.lanrinia.android.kotlin.subscription.viewmodel.SubscriptionViewModel";
    }
  }
}
