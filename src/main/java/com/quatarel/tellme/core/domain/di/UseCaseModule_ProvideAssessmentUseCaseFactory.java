/*
 * Builds AssessmentUseCase from two repositories, FakeAssessmentRepoImpl and AssessmentRepoImpl,
 * each resolved from its own provider. get() requests both every time and passes them, fake first
 * and remote second, to UseCaseModule.INSTANCE.provideAssessmentUseCase, which decides how they
 * are used. A null use case raises NullPointerException.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureAssessment.data.repo.AssessmentRepoImpl;
import com.quatarel.tellme.featureAssessment.data.repo.FakeAssessmentRepoImpl;
import com.quatarel.tellme.featureAssessment.domain.useCase.AssessmentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideAssessmentUseCaseFactory implements Factory<AssessmentUseCase> {
  private final Provider<FakeAssessmentRepoImpl> fakeProvider;

  private final Provider<AssessmentRepoImpl> remoteProvider;

  public UseCaseModule_ProvideAssessmentUseCaseFactory(Provider<FakeAssessmentRepoImpl> fakeProvider, Provider<AssessmentRepoImpl> remoteProvider) {
    this.fakeProvider = fakeProvider;
    this.remoteProvider = remoteProvider;
  }

  /**
   * Both providers are called on every get(), so both repository bindings must resolve before any
   * AssessmentUseCase can be created.
   */
  @Override
  public AssessmentUseCase get() {
    return provideAssessmentUseCase(fakeProvider.get(), remoteProvider.get());
  }

  public static UseCaseModule_ProvideAssessmentUseCaseFactory create(Provider<FakeAssessmentRepoImpl> fakeProvider, Provider<AssessmentRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideAssessmentUseCaseFactory(fakeProvider, remoteProvider);
  }

  /**
   * The parameter order is fake, then remote; because the two types differ, a mismatch with the
   * module signature fails at compile time.
   */
  public static AssessmentUseCase provideAssessmentUseCase(FakeAssessmentRepoImpl fake, AssessmentRepoImpl remote) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAssessmentUseCase(fake, remote));
  }
}
