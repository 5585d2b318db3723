/*
 * Builds GamificationModalViewModel objects for Dagger from a SavedStateHandle, the App, a
 * CoreUseCase and a DataStoreUser. The constructor only stores one Provider per dependency. get()
 * asks each provider in turn and passes the results to newInstance, which calls the view-model
 * constructor. newInstance can also be called on its own when the dependencies are already in
 * hand.
 */
package com.quatarel.tellme.core.presentation.ui.common;

import androidx.lifecycle.SavedStateHandle;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.core.domain.useCase.CoreUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GamificationModalViewModel_Factory implements Factory<GamificationModalViewModel> {
  /**
   * Providers are held instead of values, so dependencies resolve only when get() runs.
   */
  private final Provider<SavedStateHandle> savedStateHandleProvider;

  private final Provider<App> appProvider;

  private final Provider<CoreUseCase> coreUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public GamificationModalViewModel_Factory(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<App> appProvider,
      Provider<CoreUseCase> coreUseCaseProvider, Provider<DataStoreUser> dataStoreUserProvider) {
    this.savedStateHandleProvider = savedStateHandleProvider;
    this.appProvider = appProvider;
    this.coreUseCaseProvider = coreUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public GamificationModalViewModel get() {
    // Every call builds a separate view model; whether its dependencies are shared depends on each
    // provider's scope.
    return newInstance(savedStateHandleProvider.get(), appProvider.get(), coreUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  /**
   * Static equivalent of the public constructor.
   */
  public static GamificationModalViewModel_Factory create(
      Provider<SavedStateHandle> savedStateHandleProvider, Provider<App> appProvider,
      Provider<CoreUseCase> coreUseCaseProvider, Provider<DataStoreUser> dataStoreUserProvider) {
    return new GamificationModalViewModel_Factory(savedStateHandleProvider, appProvider, coreUseCaseProvider, dataStoreUserProvider);
  }

  public static GamificationModalViewModel newInstance(SavedStateHandle savedStateHandle,
      App app, CoreUseCase coreUseCase, DataStoreUser dataStoreUser) {
    return new GamificationModalViewModel(savedStateHandle, app, coreUseCase, dataStoreUser);
  }
}
