/*
 * Provides BillingUseCase from a single BillingRepoImpl, unlike the use cases here that also take
 * a fake repository. get() resolves the repository, hands it to
 * UseCaseModule.INSTANCE.provideBillingUseCase and null-checks the result.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureBilling.data.repo.BillingRepoImpl;
import com.quatarel.tellme.featureBilling.domain.useCase.BillingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideBillingUseCaseFactory implements Factory<BillingUseCase> {
  private final Provider<BillingRepoImpl> remoteProvider;

  public UseCaseModule_ProvideBillingUseCaseFactory(Provider<BillingRepoImpl> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public BillingUseCase get() {
    return provideBillingUseCase(remoteProvider.get());
  }

  public static UseCaseModule_ProvideBillingUseCaseFactory create(Provider<BillingRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideBillingUseCaseFactory(remoteProvider);
  }

  /**
   * A null from the module becomes a NullPointerException here instead of a null injected into
   * callers.
   */
  public static BillingUseCase provideBillingUseCase(BillingRepoImpl remote) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideBillingUseCase(remote));
  }
}
