/*
 * Supplies BillingViewModel instances to Dagger by keeping one provider per constructor
 * dependency. Each get() call reads an App, a BillingUseCase and a DataStoreUser from those
 * providers and hands them to newInstance. The static create method wraps providers into a
 * factory. The static newInstance method builds a view model straight from values that are already
 * resolved.
 */
package com.quatarel.tellme.featureBilling.presentation.shop;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureBilling.domain.useCase.BillingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BillingViewModel_Factory implements Factory<BillingViewModel> {
  private final Provider<App> appProvider;

  private final Provider<BillingUseCase> billingUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public BillingViewModel_Factory(Provider<App> appProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.billingUseCaseProvider = billingUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public BillingViewModel get() {
    // Each call reads all three providers in constructor order. Whether the same dependency object
    // comes back each time is decided by the provider, not by this factory.
    return newInstance(appProvider.get(), billingUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static BillingViewModel_Factory create(Provider<App> appProvider,
      Provider<BillingUseCase> billingUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new BillingViewModel_Factory(appProvider, billingUseCaseProvider, dataStoreUserProvider);
  }

  /**
   * This is the single place that calls the BillingViewModel constructor, so it must change
   * whenever that constructor's parameters change.
   */
  public static BillingViewModel newInstance(App app, BillingUseCase billingUseCase,
      DataStoreUser dataStoreUser) {
    return new BillingViewModel(app, billingUseCase, dataStoreUser);
  }
}
