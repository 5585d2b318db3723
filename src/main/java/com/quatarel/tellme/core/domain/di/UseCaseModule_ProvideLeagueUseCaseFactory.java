/*
 * Creates LeagueUseCase from repositories of two different features, LeagueRepoImpl and the
 * listening lesson's ListeningRepoImpl. get() resolves both providers, passes them league first to
 * UseCaseModule.INSTANCE.provideLeagueUseCase and null-checks the result.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureLeague.data.repo.LeagueRepoImpl;
import com.quatarel.tellme.featureLeague.domain.useCase.LeagueUseCase;
import com.quatarel.tellme.featureLesson.listening.data.remote.repo.ListeningRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideLeagueUseCaseFactory implements Factory<LeagueUseCase> {
  private final Provider<LeagueRepoImpl> remoteProvider;

  /**
   * This ties the league use case to the listening feature's repository, so a change to
   * ListeningRepoImpl's own dependencies also affects whether a LeagueUseCase can be created.
   */
  private final Provider<ListeningRepoImpl> remoteListeningProvider;

  public UseCaseModule_ProvideLeagueUseCaseFactory(Provider<LeagueRepoImpl> remoteProvider, Provider<ListeningRepoImpl> remoteListeningProvider) {
    this.remoteProvider = remoteProvider;
    this.remoteListeningProvider = remoteListeningProvider;
  }

  @Override
  public LeagueUseCase get() {
    return provideLeagueUseCase(remoteProvider.get(), remoteListeningProvider.get());
  }

  public static UseCaseModule_ProvideLeagueUseCaseFactory create(Provider<LeagueRepoImpl> remoteProvider, Provider<ListeningRepoImpl> remoteListeningProvider) {
    return new UseCaseModule_ProvideLeagueUseCaseFactory(remoteProvider, remoteListeningProvider);
  }

  /**
   * LeagueRepoImpl and ListeningRepoImpl are distinct classes, so passing them in the wrong order
   * fails to compile rather than silently swapping them.
   */
  public static LeagueUseCase provideLeagueUseCase(LeagueRepoImpl remote, ListeningRepoImpl remoteListening) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideLeagueUseCase(remote, remoteListening));
  }
}
