/*
 * Dagger factory that builds a new UserFlowViewModel on each get call, taking the
 * UserFlowRepository from the held Provider at that moment. create wraps a provider in a new
 * factory. newInstance calls the constructor directly for callers that already hold a repository.
 */
package com.lanrinia.android.userflow.viewmodel;

import com.lanrinia.android.userflow.repository.UserFlowRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFlowViewModel_Factory implements Factory<UserFlowViewModel> {
  private final Provider<UserFlowRepository> repositoryProvider;

  public UserFlowViewModel_Factory(Provider<UserFlowRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public UserFlowViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static UserFlowViewModel_Factory create(
      Provider<UserFlowRepository> repositoryProvider) {
    return new UserFlowViewModel_Factory(repositoryProvider);
  }

  public static UserFlowViewModel newInstance(UserFlowRepository repository) {
    return new UserFlowViewModel(repository);
  }
}
