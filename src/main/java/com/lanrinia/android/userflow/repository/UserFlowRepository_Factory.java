/*
 * Dagger factory that builds a new UserFlowRepository on each get call, taking the KApiInterface
 * from the held Provider at that moment. create wraps a provider in a new factory. newInstance
 * calls the constructor directly for callers that already hold the dependency.
 */
package com.lanrinia.android.userflow.repository;

import com.lanrinia.android.kotlin.network.KApiInterface;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserFlowRepository_Factory implements Factory<UserFlowRepository> {
  private final Provider<KApiInterface> apiInterfaceProvider;

  public UserFlowRepository_Factory(Provider<KApiInterface> apiInterfaceProvider) {
    this.apiInterfaceProvider = apiInterfaceProvider;
  }

  @Override
  public UserFlowRepository get() {
    return newInstance(apiInterfaceProvider.get());
  }

  public static UserFlowRepository_Factory create(
      Provider<KApiInterface> apiInterfaceProvider) {
    return new UserFlowRepository_Factory(apiInterfaceProvider);
  }

  public static UserFlowRepository newInstance(KApiInterface apiInterface) {
    return new UserFlowRepository(apiInterface);
  }
}
