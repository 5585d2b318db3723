/*
 * Builds SendResponseListeningUseCase objects for Dagger: each get() call asks the injected
 * provider for a ListeningRepoImpl and passes it to UseCaseModule's provides method.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureLesson.listening.data.remote.repo.ListeningRepoImpl;
import com.quatarel.tellme.featureLesson.listening.domain.useCase.SendResponseListeningUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSendUserResponseListeningUseCaseFactory implements Factory<SendResponseListeningUseCase> {
  private final Provider<ListeningRepoImpl> repoProvider;

  public UseCaseModule_ProvideSendUserResponseListeningUseCaseFactory(
      Provider<ListeningRepoImpl> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SendResponseListeningUseCase get() {
    // The repository is fetched again on every call, so this factory shares an instance only if
    // the provider it was given does.
    return provideSendUserResponseListeningUseCase(repoProvider.get());
  }

  public static UseCaseModule_ProvideSendUserResponseListeningUseCaseFactory create(
      Provider<ListeningRepoImpl> repoProvider) {
    return new UseCaseModule_ProvideSendUserResponseListeningUseCaseFactory(repoProvider);
  }

  public static SendResponseListeningUseCase provideSendUserResponseListeningUseCase(
      ListeningRepoImpl repo) {
    // A null result from the module method makes checkNotNullFromProvides throw, so callers can
    // rely on a non-null use case.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSendUserResponseListeningUseCase(repo));
  }
}
