/*
 * Supplies SendResponseWritingUseCase objects to Dagger by taking a WritingRepoImpl from the
 * injected provider on each get() call and passing it to UseCaseModule's provides method.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureLesson.writing.data.repo.WritingRepoImpl;
import com.quatarel.tellme.featureLesson.writing.domain.useCase.SendResponseWritingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSendResponseWritingUseCaseFactory implements Factory<SendResponseWritingUseCase> {
  private final Provider<WritingRepoImpl> repoProvider;

  public UseCaseModule_ProvideSendResponseWritingUseCaseFactory(
      Provider<WritingRepoImpl> repoProvider) {
    this.repoProvider = repoProvider;
  }

  @Override
  public SendResponseWritingUseCase get() {
    // A new repository lookup runs on every call, so any reuse of the repository comes from how
    // the passed provider is scoped, not from this factory.
    return provideSendResponseWritingUseCase(repoProvider.get());
  }

  public static UseCaseModule_ProvideSendResponseWritingUseCaseFactory create(
      Provider<WritingRepoImpl> repoProvider) {
    return new UseCaseModule_ProvideSendResponseWritingUseCaseFactory(repoProvider);
  }

  public static SendResponseWritingUseCase provideSendResponseWritingUseCase(
      WritingRepoImpl repo) {
    // checkNotNullFromProvides throws if the module method returns null, so a null use case never
    // reaches the caller.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSendResponseWritingUseCase(repo));
  }
}
