/*
 * Produces ResetPassViewModel objects from two stored providers, the app and the auth use case;
 * unlike the other auth view models, no user store is needed. get resolves both providers in that
 * order on each call and builds a fresh view model through newInstance.
 */
package com.quatarel.tellme.featureAuth.presentation.resetPass;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ResetPassViewModel_Factory implements Factory<ResetPassViewModel> {
  private final Provider<App> appProvider;

  private final Provider<AuthUseCase> authUseCaseProvider;

  public ResetPassViewModel_Factory(Provider<App> appProvider,
      Provider<AuthUseCase> authUseCaseProvider) {
    this.appProvider = appProvider;
    this.authUseCaseProvider = authUseCaseProvider;
  }

  @Override
  public ResetPassViewModel get() {
    return newInstance(appProvider.get(), authUseCaseProvider.get());
  }

  public static ResetPassViewModel_Factory create(Provider<App> appProvider,
      Provider<AuthUseCase> authUseCaseProvider) {
    return new ResetPassViewModel_Factory(appProvider, authUseCaseProvider);
  }

  public static ResetPassViewModel newInstance(App app, AuthUseCase authUseCase) {
    // Direct construction path used by get, also open to callers that hold both dependencies
    // already.
    return new ResetPassViewModel(app, authUseCase);
  }
}
