/*
 * Creates OTPViewModel instances for the dependency graph from app, auth use case and user store
 * providers kept in final fields. get pulls one value from each provider on every call and passes
 * them to newInstance, so no view model is reused between calls; create is a static shortcut for
 * the constructor.
 */
package com.quatarel.tellme.featureAuth.presentation.otp;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OTPViewModel_Factory implements Factory<OTPViewModel> {
  private final Provider<App> appProvider;

  private final Provider<AuthUseCase> authUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public OTPViewModel_Factory(Provider<App> appProvider, Provider<AuthUseCase> authUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.authUseCaseProvider = authUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public OTPViewModel get() {
    return newInstance(appProvider.get(), authUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static OTPViewModel_Factory create(Provider<App> appProvider,
      Provider<AuthUseCase> authUseCaseProvider, Provider<DataStoreUser> dataStoreUserProvider) {
    return new OTPViewModel_Factory(appProvider, authUseCaseProvider, dataStoreUserProvider);
  }

  public static OTPViewModel newInstance(App app, AuthUseCase authUseCase,
      DataStoreUser dataStoreUser) {
    // Shared construction path for get and for callers that resolve the three dependencies
    // themselves.
    return new OTPViewModel(app, authUseCase, dataStoreUser);
  }
}
