/*
 * Dagger factory for IESharedPreference: each get call pulls a Context from the provider and
 * passes it to AppModule.INSTANCE.sharedPreferences, so the module method runs again on every
 * call.
 */
package com.lanrinia.android.kotlin.di;

import android.content.Context;

import com.lanrinia.android.kotlin.constnt.IESharedPreference;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class AppModule_SharedPreferencesFactory implements Factory<IESharedPreference> {
  // Supplies the Context lazily; it is read only inside get, never at construction.
  private final Provider<Context> contextProvider;

  public AppModule_SharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public IESharedPreference get() {
    return sharedPreferences(contextProvider.get());
  }

  public static AppModule_SharedPreferencesFactory create(Provider<Context> contextProvider) {
    return new AppModule_SharedPreferencesFactory(contextProvider);
  }

  public static IESharedPreference sharedPreferences(Context context) {
    // Throws instead of returning null if the module yields null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.sharedPreferences(context));
  }
}
