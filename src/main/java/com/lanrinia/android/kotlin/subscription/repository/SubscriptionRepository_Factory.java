/*
 * Dagger factory for SubscriptionRepository: get pulls a KApiInterface from the provider and
 * passes it to the constructor via newInstance, so each call yields a new repository.
 */
package com.lanrinia.android.kotlin.subscription.repository;

import com.lanrinia.android.kotlin.network.KApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SubscriptionRepository_Factory implements Factory<SubscriptionRepository> {
  // Read on every get call rather than at construction, so the API service is requested only when
  // a repository is built.
  private final Provider<KApiInterface> apiInterfaceProvider;

  public SubscriptionRepository_Factory(Provider<KApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public SubscriptionRepository get() {
    return newInstance(apiInterfaceProvider.get());
  }

  public static SubscriptionRepository_Factory create(
      Provider<KApiInterface> apiInterfaceProvider) {
    return new SubscriptionRepository_Factory(apiInterfaceProvider);
  }

  public static SubscriptionRepository newInstance(KApiInterface apiInterface) {
    return new SubscriptionRepository(apiInterface);
  }
}
