/*
 * Builds a QuizUseCase for Dagger from two repository providers. get() pulls one FakeQuizRepoImpl
 * and one QuizRepoImpl from its providers and passes both to the module's provideQuizUseCase
 * through the static helper, which rejects a null result.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureQuiz.data.repository.FakeQuizRepoImpl;
import com.quatarel.tellme.featureQuiz.data.repository.QuizRepoImpl;
import com.quatarel.tellme.featureQuiz.domain.useCase.QuizUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideQuizUseCaseFactory implements Factory<QuizUseCase> {
  private final Provider<FakeQuizRepoImpl> fakeProvider;

  private final Provider<QuizRepoImpl> remoteProvider;

  public UseCaseModule_ProvideQuizUseCaseFactory(Provider<FakeQuizRepoImpl> fakeProvider, Provider<QuizRepoImpl> remoteProvider) {
    this.fakeProvider = fakeProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public QuizUseCase get() {
    // Both providers are asked afresh on every call, so whether the repositories are shared
    // depends on their own bindings.
    return provideQuizUseCase(fakeProvider.get(), remoteProvider.get());
  }

  public static UseCaseModule_ProvideQuizUseCaseFactory create(Provider<FakeQuizRepoImpl> fakeProvider, Provider<QuizRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideQuizUseCaseFactory(fakeProvider, remoteProvider);
  }

  public static QuizUseCase provideQuizUseCase(FakeQuizRepoImpl fake, QuizRepoImpl remote) {
    // checkNotNullFromProvides throws if the module method returns null, so a null use case never
    // reaches an injection site.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideQuizUseCase(fake, remote));
  }
}
