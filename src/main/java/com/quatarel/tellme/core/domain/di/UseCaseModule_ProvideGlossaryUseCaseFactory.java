/*
 * Provides GlossaryUseCase from two repositories: the held providers yield a FakeGlossaryRepoImpl
 * and a GlossaryRepoImpl on each get(). UseCaseModule.INSTANCE.provideGlossaryUseCase receives
 * them in that order, and a null result throws NullPointerException.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureGlossary.data.repo.FakeGlossaryRepoImpl;
import com.quatarel.tellme.featureGlossary.data.repo.GlossaryRepoImpl;
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGlossaryUseCaseFactory implements Factory<GlossaryUseCase> {
  private final Provider<FakeGlossaryRepoImpl> fakeProvider;

  private final Provider<GlossaryRepoImpl> remoteProvider;

  public UseCaseModule_ProvideGlossaryUseCaseFactory(Provider<FakeGlossaryRepoImpl> fakeProvider, Provider<GlossaryRepoImpl> remoteProvider) {
    this.fakeProvider = fakeProvider;
    this.remoteProvider = remoteProvider;
  }

  /**
   * Both repositories are resolved before the use case is built, so which one the module relies on
   * does not change what this factory requests.
   */
  @Override
  public GlossaryUseCase get() {
    return provideGlossaryUseCase(fakeProvider.get(), remoteProvider.get());
  }

  public static UseCaseModule_ProvideGlossaryUseCaseFactory create(Provider<FakeGlossaryRepoImpl> fakeProvider, Provider<GlossaryRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideGlossaryUseCaseFactory(fakeProvider, remoteProvider);
  }

  /**
   * This static form serves callers that already hold both repositories; it skips the providers
   * entirely.
   */
  public static GlossaryUseCase provideGlossaryUseCase(FakeGlossaryRepoImpl fake, GlossaryRepoImpl remote) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGlossaryUseCase(fake, remote));
  }
}
