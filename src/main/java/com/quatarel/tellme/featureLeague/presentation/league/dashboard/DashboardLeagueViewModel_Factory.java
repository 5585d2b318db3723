/*
 * Builds DashboardLeagueViewModel instances for Dagger from three Providers captured at
 * construction. It resolves each one anew on every get() and passes the results to the constructor
 * in the order app, league use case, user store.
 */
package com.quatarel.tellme.featureLeague.presentation.league.dashboard;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureLeague.domain.useCase.LeagueUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardLeagueViewModel_Factory implements Factory<DashboardLeagueViewModel> {
  private final Provider<App> appProvider;

  private final Provider<LeagueUseCase> leagueUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  /**
   * Providers are stored unresolved; nothing is fetched until get().
   */
  public DashboardLeagueViewModel_Factory(Provider<App> appProvider,
      Provider<LeagueUseCase> leagueUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.leagueUseCaseProvider = leagueUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  /**
   * Nothing is cached here: every call yields a new ViewModel, and each provider is asked again.
   */
  @Override
  public DashboardLeagueViewModel get() {
    return newInstance(appProvider.get(), leagueUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  /**
   * Static equivalent of the constructor, taking the same providers in the same order.
   */
  public static DashboardLeagueViewModel_Factory create(Provider<App> appProvider,
      Provider<LeagueUseCase> leagueUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new DashboardLeagueViewModel_Factory(appProvider, leagueUseCaseProvider, dataStoreUserProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependencies.
   */
  public static DashboardLeagueViewModel newInstance(App app, LeagueUseCase leagueUseCase,
      DataStoreUser dataStoreUser) {
    return new DashboardLeagueViewModel(app, leagueUseCase, dataStoreUser);
  }
}
