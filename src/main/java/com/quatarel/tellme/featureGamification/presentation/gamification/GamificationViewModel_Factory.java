/*
 * Produces GamificationViewModel instances for Dagger from four stored providers. These cover a
 * SavedStateHandle, the App, a GamificationUseCase and a CoreUseCase. Each get() reads every
 * provider and passes the values to newInstance in constructor order. The static create method
 * builds the factory from providers, while newInstance bypasses providers and takes resolved
 * values directly.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification;

import androidx.lifecycle.SavedStateHandle;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.domain.useCase.CoreUseCase;
import com.quatarel.tellme.featureGamification.domain.useCase.GamificationUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamificationViewModel_Factory implements Factory<GamificationViewModel> {
  /**
   * Unlike the other dependencies, the saved-state handle is tied to a particular view model's
   * lifecycle, so its provider must resolve to the handle for the instance being built.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<App> appProvider;

  private final Provider<GamificationUseCase> gamificationUseCaseProvider;

  private final Provider<CoreUseCase> coreUseCaseProvider;

  public GamificationViewModel_Factory(Provider<SavedStateHandle> savedStateHandleProvider,
      Provider<App> appProvider, Provider<GamificationUseCase> gamificationUseCaseProvider,
      Provider<CoreUseCase> coreUseCaseProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appProvider = appProvider;
    this.gamificationUseCaseProvider = gamificationUseCaseProvider;
    this.coreUseCaseProvider = coreUseCaseProvider;
  }

  @Override
  public GamificationViewModel get() {
    // Providers are read left to right, starting with the saved-state handle. Whether each call
    // returns a new object or a reused one is decided by the provider.
    return newInstance(savedStateHandleProvider.get(), appProvider.get(), gamificationUseCaseProvider.get(), coreUseCaseProvider.get());
  }

  public static GamificationViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<App> appProvider,
      Provider<GamificationUseCase> gamificationUseCaseProvider,
      Provider<CoreUseCase> coreUseCaseProvider) {
    return new GamificationViewModel_Factory(savedStateHandleProvider, appProvider, gamificationUseCaseProvider, coreUseCaseProvider);
  }

  /**
   * This is the only call to the GamificationViewModel constructor. If that constructor's four
   * parameters change order or type, this method, create and the constructor here must all change
   * together.
   */
  public static GamificationViewModel newInstance(SavedStateHandle savedStateHandle, App app,
      GamificationUseCase gamificationUseCase, CoreUseCase coreUseCase) {
    return new GamificationViewModel(savedStateHandle, app, gamificationUseCase, coreUseCase);
  }
}
