/*
 * Supplies a SeasonRepoImpl to Dagger by pairing a remote SeasonApi with a local SeasonDao; get()
 * resolves both stored providers and hands them to RepoModule's providesSeasonRepo.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureSeason.data.local.dao.SeasonDao;
import com.quatarel.tellme.featureSeason.data.remote.SeasonApi;
import com.quatarel.tellme.featureSeason.data.repo.SeasonRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesSeasonRepoFactory implements Factory<SeasonRepoImpl> {
  private final Provider<SeasonApi> apiProvider;

  private final Provider<SeasonDao> seasonDaoProvider;

  /**
   * The providers are stored unresolved, so neither dependency is created until get() is called.
   */
  public RepoModule_ProvidesSeasonRepoFactory(Provider<SeasonApi> apiProvider,
      Provider<SeasonDao> seasonDaoProvider) {
    this.apiProvider = apiProvider;
    this.seasonDaoProvider = seasonDaoProvider;
  }

  @Override
  public SeasonRepoImpl get() {
    // Both lookups repeat on each call, API first, then DAO, matching the module parameters.
    return providesSeasonRepo(apiProvider.get(), seasonDaoProvider.get());
  }

  public static RepoModule_ProvidesSeasonRepoFactory create(Provider<SeasonApi> apiProvider,
      Provider<SeasonDao> seasonDaoProvider) {
    return new RepoModule_ProvidesSeasonRepoFactory(apiProvider, seasonDaoProvider);
  }

  public static SeasonRepoImpl providesSeasonRepo(SeasonApi api, SeasonDao seasonDao) {
    // A null repository from the module raises a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesSeasonRepo(api, seasonDao));
  }
}
