/*
 * Creates ExamUseCase from a FakeExamRepoImpl and an ExamRepoImpl obtained through two providers.
 * It delegates to UseCaseModule.INSTANCE.provideExamUseCase in fake-then-remote order and
 * null-checks the result.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureExam.data.repo.ExamRepoImpl;
import com.quatarel.tellme.featureExam.data.repo.FakeExamRepoImpl;
import com.quatarel.tellme.featureExam.domain.useCase.ExamUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideExamUseCaseFactory implements Factory<ExamUseCase> {
  /**
   * This is resolved on every get() along with the remote repository, so the fake repository's own
   * dependencies must also be bindable.
   */
  private final Provider<FakeExamRepoImpl> fakeProvider;

  private final Provider<ExamRepoImpl> remoteProvider;

  public UseCaseModule_ProvideExamUseCaseFactory(Provider<FakeExamRepoImpl> fakeProvider, Provider<ExamRepoImpl> remoteProvider) {
    this.fakeProvider = fakeProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public ExamUseCase get() {
    return provideExamUseCase(fakeProvider.get(), remoteProvider.get());
  }

  /**
   * This only stores both providers; nothing is resolved until get().
   */
  public static UseCaseModule_ProvideExamUseCaseFactory create(Provider<FakeExamRepoImpl> fakeProvider, Provider<ExamRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideExamUseCaseFactory(fakeProvider, remoteProvider);
  }

  public static ExamUseCase provideExamUseCase(FakeExamRepoImpl fake, ExamRepoImpl remote) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideExamUseCase(fake, remote));
  }
}
