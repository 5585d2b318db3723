/*
 * Builds SpeakingUseCase objects for Dagger: get() fetches a SpeakingRepoImpl from remoteProvider
 * and passes it to UseCaseModule's provides method.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureLesson.speaking.data.repo.SpeakingRepoImpl;
import com.quatarel.tellme.featureLesson.speaking.domain.useCase.SpeakingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSpeakingUseCaseFactory implements Factory<SpeakingUseCase> {
  private final Provider<SpeakingRepoImpl> remoteProvider;

  public UseCaseModule_ProvideSpeakingUseCaseFactory(Provider<SpeakingRepoImpl> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public SpeakingUseCase get() {
    // The repository is looked up on each call, so any sharing of it depends on the scope of the
    // given provider.
    return provideSpeakingUseCase(remoteProvider.get());
  }

  public static UseCaseModule_ProvideSpeakingUseCaseFactory create(
      Provider<SpeakingRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideSpeakingUseCaseFactory(remoteProvider);
  }

  public static SpeakingUseCase provideSpeakingUseCase(SpeakingRepoImpl remote) {
    // If the module method returns null, checkNotNullFromProvides throws instead of passing null
    // on.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSpeakingUseCase(remote));
  }
}
