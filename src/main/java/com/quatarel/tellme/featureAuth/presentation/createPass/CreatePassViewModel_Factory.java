/*
 * Builds CreatePassViewModel instances for Dagger from an App and an AuthUseCase, each fetched
 * from a stored provider. Every get() resolves both providers again and constructs a new view
 * model, so no instance is cached here. newInstance() offers the same construction for values
 * resolved elsewhere.
 */
package com.quatarel.tellme.featureAuth.presentation.createPass;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreatePassViewModel_Factory implements Factory<CreatePassViewModel> {
  private final Provider<App> appProvider;

  private final Provider<AuthUseCase> authUseCaseProvider;

  public CreatePassViewModel_Factory(Provider<App> appProvider,
      Provider<AuthUseCase> authUseCaseProvider) {
    this.appProvider = appProvider;
    this.authUseCaseProvider = authUseCaseProvider;
  }

  @Override
  public CreatePassViewModel get() {
    // App is resolved before AuthUseCase, matching the constructor.
    return newInstance(appProvider.get(), authUseCaseProvider.get());
  }

  public static CreatePassViewModel_Factory create(Provider<App> appProvider,
      Provider<AuthUseCase> authUseCaseProvider) {
    return new CreatePassViewModel_Factory(appProvider, authUseCaseProvider);
  }

  public static CreatePassViewModel newInstance(App app, AuthUseCase authUseCase) {
    return new CreatePassViewModel(app, authUseCase);
  }
}
