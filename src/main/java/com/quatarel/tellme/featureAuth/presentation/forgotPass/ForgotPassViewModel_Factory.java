/*
 * Builds ForgotPassViewModel instances for Dagger from an App, an AuthUseCase and a DataStoreUser,
 * each taken from its own provider. The three providers are stored at construction and all
 * resolved on every get(), which then delegates to newInstance(), so each call returns a newly
 * constructed view model. create() is the static way to obtain a factory over given providers.
 */
package com.quatarel.tellme.featureAuth.presentation.forgotPass;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ForgotPassViewModel_Factory implements Factory<ForgotPassViewModel> {
  private final Provider<App> appProvider;

  private final Provider<AuthUseCase> authUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public ForgotPassViewModel_Factory(Provider<App> appProvider,
      Provider<AuthUseCase> authUseCaseProvider, Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.authUseCaseProvider = authUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public ForgotPassViewModel get() {
    // The providers are resolved in constructor order: app, auth use case, data store.
    return newInstance(appProvider.get(), authUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static ForgotPassViewModel_Factory create(Provider<App> appProvider,
      Provider<AuthUseCase> authUseCaseProvider, Provider<DataStoreUser> dataStoreUserProvider) {
    return new ForgotPassViewModel_Factory(appProvider, authUseCaseProvider, dataStoreUserProvider);
  }

  public static ForgotPassViewModel newInstance(App app, AuthUseCase authUseCase,
      DataStoreUser dataStoreUser) {
    return new ForgotPassViewModel(app, authUseCase, dataStoreUser);
  }
}
