/*
 * Builds ProfileLeagueViewModel instances for Dagger from providers of the app, the league use
 * case and the user store. It resolves all three on each get() and passes them to the constructor
 * in that order.
 */
package com.quatarel.tellme.featureLeague.presentation.league.profile;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureLeague.domain.useCase.LeagueUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileLeagueViewModel_Factory implements Factory<ProfileLeagueViewModel> {
  private final Provider<App> appProvider;

  private final Provider<LeagueUseCase> leagueUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  /**
   * Only keeps the providers; resolution is deferred to get().
   */
  public ProfileLeagueViewModel_Factory(Provider<App> appProvider,
      Provider<LeagueUseCase> leagueUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.leagueUseCaseProvider = leagueUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  /**
   * A new ViewModel comes from each call, with every dependency requested again from its provider.
   */
  @Override
  public ProfileLeagueViewModel get() {
    return newInstance(appProvider.get(), leagueUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static ProfileLeagueViewModel_Factory create(Provider<App> appProvider,
      Provider<LeagueUseCase> leagueUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new ProfileLeagueViewModel_Factory(appProvider, leagueUseCaseProvider, dataStoreUserProvider);
  }

  /**
   * Constructs the ViewModel straight from supplied dependencies, skipping the providers.
   */
  public static ProfileLeagueViewModel newInstance(App app, LeagueUseCase leagueUseCase,
      DataStoreUser dataStoreUser) {
    return new ProfileLeagueViewModel(app, leagueUseCase, dataStoreUser);
  }
}
