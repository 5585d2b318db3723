/*
 * Builds BillingRepoImpl from BillingApi through RepoModule.provideBillingRepo. get() resolves the
 * API from its provider and passes it to the static provide method, which throws when the module
 * returns null.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureBilling.data.remote.BillingApi;
import com.quatarel.tellme.featureBilling.data.repo.BillingRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvideBillingRepoFactory implements Factory<BillingRepoImpl> {
  private final Provider<BillingApi> apiProvider;

  public RepoModule_ProvideBillingRepoFactory(Provider<BillingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public BillingRepoImpl get() {
    // Each call fetches the API again and asks the module again; this factory keeps no repository
    // between calls.
    return provideBillingRepo(apiProvider.get());
  }

  public static RepoModule_ProvideBillingRepoFactory create(Provider<BillingApi> apiProvider) {
    return new RepoModule_ProvideBillingRepoFactory(apiProvider);
  }

  public static BillingRepoImpl provideBillingRepo(BillingApi api) {
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.provideBillingRepo(api));
  }
}
