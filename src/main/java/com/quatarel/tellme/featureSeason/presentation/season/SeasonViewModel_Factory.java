/*
 * Builds SeasonViewModel objects for dependency injection. The constructor only stores one
 * Provider for each dependency, and get() reads all three at call time and hands them to
 * newInstance in the view model's constructor order. create is a static route to the same
 * constructor, and newInstance builds a view model directly when the dependencies are already at
 * hand.
 */
package com.quatarel.tellme.featureSeason.presentation.season;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureSeason.domain.useCase.SeasonUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SeasonViewModel_Factory implements Factory<SeasonViewModel> {
  private final Provider<App> appProvider;

  private final Provider<SeasonUseCase> seasonUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public SeasonViewModel_Factory(Provider<App> appProvider,
      Provider<SeasonUseCase> seasonUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.seasonUseCaseProvider = seasonUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public SeasonViewModel get() {
    // Each call constructs a new SeasonViewModel; whether the App, use case and data store behind
    // it are shared depends on how each provider is scoped.
    return newInstance(appProvider.get(), seasonUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static SeasonViewModel_Factory create(Provider<App> appProvider,
      Provider<SeasonUseCase> seasonUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new SeasonViewModel_Factory(appProvider, seasonUseCaseProvider, dataStoreUserProvider);
  }

  public static SeasonViewModel newInstance(App app, SeasonUseCase seasonUseCase,
      DataStoreUser dataStoreUser) {
    return new SeasonViewModel(app, seasonUseCase, dataStoreUser);
  }
}
