/*
 * Supplies a GamificationRepoImpl to Dagger: the stored GamificationApi provider is resolved on
 * each get() and the API is handed to RepoModule's providesGamificationRepo.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureGamification.data.remote.GamificationApi;
import com.quatarel.tellme.featureGamification.data.repo.GamificationRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesGamificationRepoFactory implements Factory<GamificationRepoImpl> {
  private final Provider<GamificationApi> apiProvider;

  public RepoModule_ProvidesGamificationRepoFactory(Provider<GamificationApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public GamificationRepoImpl get() {
    return providesGamificationRepo(apiProvider.get());
  }

  /**
   * Static way to build the factory from a provider; it wraps the provider exactly as the public
   * constructor does.
   */
  public static RepoModule_ProvidesGamificationRepoFactory create(
      Provider<GamificationApi> apiProvider) {
    return new RepoModule_ProvidesGamificationRepoFactory(apiProvider);
  }

  public static GamificationRepoImpl providesGamificationRepo(GamificationApi api) {
    // A null return from the module method ends in a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesGamificationRepo(api));
  }
}
