/*
 * Supplies SendUserResponseUseCase objects to Dagger by fetching a SpeakingRepoImpl from the
 * injected provider on each get() call and passing it to UseCaseModule's provides method.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureLesson.speaking.data.repo.SpeakingRepoImpl;
import com.quatarel.tellme.featureLesson.speaking.domain.useCase.SendUserResponseUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSendUserResponseSpeakingUseCaseFactory implements Factory<SendUserResponseUseCase> {
  private final Provider<SpeakingRepoImpl> repoProvider;

  public UseCaseModule_ProvideSendUserResponseSpeakingUseCaseFactory(
      Provider<SpeakingRepoImpl> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SendUserResponseUseCase get() {
    // Every call gets the repository from the provider again, so reuse of the repository depends
    // entirely on that provider's scope.
    return provideSendUserResponseSpeakingUseCase(repoProvider.get());
  }

  public static UseCaseModule_ProvideSendUserResponseSpeakingUseCaseFactory create(
      Provider<SpeakingRepoImpl> repoProvider) {
    return new UseCaseModule_ProvideSendUserResponseSpeakingUseCaseFactory(repoProvider);
  }

  public static SendUserResponseUseCase provideSendUserResponseSpeakingUseCase(
      SpeakingRepoImpl repo) {
    // checkNotNullFromProvides throws if the module returns null, so a null use case is never
    // returned.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSendUserResponseSpeakingUseCase(repo));
  }
}
