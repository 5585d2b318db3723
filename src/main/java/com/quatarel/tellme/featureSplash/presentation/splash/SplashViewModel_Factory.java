/*
 * Builds SplashViewModel objects from providers for the App, the splash use case and the core use
 * case. The constructor stores the providers, get() resolves all three each time it runs and
 * forwards them in constructor order to newInstance, and the static create and newInstance offer
 * the same two steps without an existing factory.
 */
package com.quatarel.tellme.featureSplash.presentation.splash;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.domain.useCase.CoreUseCase;
import com.quatarel.tellme.featureSplash.domain.useCase.SplashUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  private final Provider<App> appProvider;

  private final Provider<SplashUseCase> splashUseCaseProvider;

  private final Provider<CoreUseCase> coreUseCaseProvider;

  public SplashViewModel_Factory(Provider<App> appProvider,
      Provider<SplashUseCase> splashUseCaseProvider,
      Provider<CoreUseCase> coreUseCaseProvider) {
    this.appProvider = appProvider;
    this.splashUseCaseProvider = splashUseCaseProvider;
    this.coreUseCaseProvider = coreUseCaseProvider;
  }

  @Override
  public SplashViewModel get() {
    // The three dependency types differ, so the order here is type-checked. Every call yields a
    // separate SplashViewModel, built from whatever each provider returns at that moment.
    return newInstance(appProvider.get(), splashUseCaseProvider.get(), coreUseCaseProvider.get());
  }

  public static SplashViewModel_Factory create(Provider<App> appProvider,
      Provider<SplashUseCase> splashUseCaseProvider, Provider<CoreUseCase> coreUseCaseProvider) {
    return new SplashViewModel_Factory(appProvider, splashUseCaseProvider, coreUseCaseProvider);
  }

  public static SplashViewModel newInstance(App app, SplashUseCase splashUseCase,
      CoreUseCase coreUseCase) {
    return new SplashViewModel(app, splashUseCase, coreUseCase);
  }
}
