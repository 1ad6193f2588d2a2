/*
 * Dagger factory for SubscriptionViewModel: get takes a SubscriptionRepository from the provider
 * and constructs the view model through newInstance, producing a new instance per call.
 */
package com.lanrinia.android.kotlin.subscription.viewmodel;

import com.lanrinia.android.kotlin.subscription.repository.SubscriptionRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class SubscriptionViewModel_Factory implements Factory<SubscriptionViewModel> {
  // Read lazily inside get, so the repository is built only when a view model is requested.
  private final Provider<SubscriptionRepository> repositoryProvider;

  public SubscriptionViewModel_Factory(Provider<SubscriptionRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SubscriptionViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static SubscriptionViewModel_Factory create(
      Provider<SubscriptionRepository> repositoryProvider) {
    return new SubscriptionViewModel_Factory(repositoryProvider);
  }

  public static SubscriptionViewModel newInstance(SubscriptionRepository repository) {
    // Lets callers build the view model from a repository they already hold, without going through
    // a provider.
    return new SubscriptionViewModel(repository);
  }
}
