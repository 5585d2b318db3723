/*
 * Builds a SeasonUseCase for Dagger from one SeasonRepoImpl provider. get() fetches a repository
 * and hands it to the module's provideSeasonUseCase through the static helper, which throws if the
 * module returns null.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureSeason.data.repo.SeasonRepoImpl;
import com.quatarel.tellme.featureSeason.domain.useCase.SeasonUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSeasonUseCaseFactory implements Factory<SeasonUseCase> {
  private final Provider<SeasonRepoImpl> remoteProvider;

  public UseCaseModule_ProvideSeasonUseCaseFactory(Provider<SeasonRepoImpl> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public SeasonUseCase get() {
    // A repository is requested on every get(), and no use case is cached here.
    return provideSeasonUseCase(remoteProvider.get());
  }

  public static UseCaseModule_ProvideSeasonUseCaseFactory create(Provider<SeasonRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideSeasonUseCaseFactory(remoteProvider);
  }

  public static SeasonUseCase provideSeasonUseCase(SeasonRepoImpl remote) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSeasonUseCase(remote));
  }
}
