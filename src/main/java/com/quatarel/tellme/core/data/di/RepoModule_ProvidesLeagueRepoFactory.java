/*
 * Supplies a LeagueRepoImpl to Dagger by combining a remote LeagueApi with a local LeagueDao:
 * get() resolves both stored providers and passes them to RepoModule's providesLeagueRepo.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureLeague.data.local.dao.LeagueDao;
import com.quatarel.tellme.featureLeague.data.remote.LeagueApi;
import com.quatarel.tellme.featureLeague.data.repo.LeagueRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesLeagueRepoFactory implements Factory<LeagueRepoImpl> {
  private final Provider<LeagueApi> apiProvider;

  private final Provider<LeagueDao> leagueDaoProvider;

  /**
   * The providers are stored unresolved, so neither the API nor the DAO is created until get() is
   * called.
   */
  public RepoModule_ProvidesLeagueRepoFactory(Provider<LeagueApi> apiProvider,
      Provider<LeagueDao> leagueDaoProvider) {
    this.apiProvider = apiProvider;
    this.leagueDaoProvider = leagueDaoProvider;
  }

  @Override
  public LeagueRepoImpl get() {
    // The API is requested before the DAO, matching the module method's argument order; each call
    // repeats both lookups.
    return providesLeagueRepo(apiProvider.get(), leagueDaoProvider.get());
  }

  public static RepoModule_ProvidesLeagueRepoFactory create(Provider<LeagueApi> apiProvider,
      Provider<LeagueDao> leagueDaoProvider) {
    return new RepoModule_ProvidesLeagueRepoFactory(apiProvider, leagueDaoProvider);
  }

  public static LeagueRepoImpl providesLeagueRepo(LeagueApi api, LeagueDao leagueDao) {
    // checkNotNullFromProvides turns a null repository into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesLeagueRepo(api, leagueDao));
  }
}
