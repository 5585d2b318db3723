/*
 * Supplies LeagueViewModel to Dagger by resolving an App provider and a LeagueUseCase provider on
 * each get() and passing both to the constructor.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.featureLeague.domain.useCase.LeagueUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LeagueViewModel_Factory implements Factory<LeagueViewModel> {
  private final Provider<App> appProvider;

  private final Provider<LeagueUseCase> leagueUseCaseProvider;

  public LeagueViewModel_Factory(Provider<App> appProvider,
      Provider<LeagueUseCase> leagueUseCaseProvider) {
    this.appProvider = appProvider;
    this.leagueUseCaseProvider = leagueUseCaseProvider;
  }

  /**
   * A fresh ViewModel results from each call, since nothing is cached in this factory.
   */
  @Override
  public LeagueViewModel get() {
    return newInstance(appProvider.get(), leagueUseCaseProvider.get());
  }

  public static LeagueViewModel_Factory create(Provider<App> appProvider,
      Provider<LeagueUseCase> leagueUseCaseProvider) {
    return new LeagueViewModel_Factory(appProvider, leagueUseCaseProvider);
  }

  /**
   * Builds the ViewModel from already-resolved dependencies without touching any provider.
   */
  public static LeagueViewModel newInstance(App app, LeagueUseCase leagueUseCase) {
    return new LeagueViewModel(app, leagueUseCase);
  }
}
