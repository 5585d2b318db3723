/*
 * Creates SignupViewModel instances from providers for the app, auth use case and user store, held
 * in final fields after construction or create. Every get call resolves each provider once, in
 * that order, and passes the values to newInstance, so each call yields a separate view model
 * instance.
 */
package com.quatarel.tellme.featureAuth.presentation.signup;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SignupViewModel_Factory implements Factory<SignupViewModel> {
  private final Provider<App> appProvider;

  private final Provider<AuthUseCase> authUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public SignupViewModel_Factory(Provider<App> appProvider,
      Provider<AuthUseCase> authUseCaseProvider, Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.authUseCaseProvider = authUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public SignupViewModel get() {
    return newInstance(appProvider.get(), authUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static SignupViewModel_Factory create(Provider<App> appProvider,
      Provider<AuthUseCase> authUseCaseProvider, Provider<DataStoreUser> dataStoreUserProvider) {
    return new SignupViewModel_Factory(appProvider, authUseCaseProvider, dataStoreUserProvider);
  }

  public static SignupViewModel newInstance(App app, AuthUseCase authUseCase,
      DataStoreUser dataStoreUser) {
    // Single point where the view model is constructed, reached from get or directly by code that
    // already has the three dependencies.
    return new SignupViewModel(app, authUseCase, dataStoreUser);
  }
}
