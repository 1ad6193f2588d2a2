/*
 * Dagger factory that hands out the KApiInterface built by AppModule.INSTANCE.providesApiService;
 * it holds no state, so create always returns one shared instance.
 */
package com.lanrinia.android.kotlin.di;

import com.lanrinia.android.kotlin.network.KApiInterface;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AppModule_ProvidesApiServiceFactory implements Factory<KApiInterface> {
  @Override
  public KApiInterface get() {
    return providesApiService();
  }

  public static AppModule_ProvidesApiServiceFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static KApiInterface providesApiService() {
    // checkNotNullFromProvides throws if the module method returns null, so a null never reaches
    // injected code.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.providesApiService());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvidesApiServiceFactory INSTANCE = new AppModule_ProvidesApiServiceFactory();
  }
}
