/*
 * Builds GrammarUseCase from a GrammarRepoImpl taken from its provider, delegating to
 * UseCaseModule.INSTANCE.provideGrammarUseCase and rejecting a null result.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureGrammar.data.repo.GrammarRepoImpl;
import com.quatarel.tellme.featureGrammar.domain.useCase.GrammarUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGrammarUseCaseFactory implements Factory<GrammarUseCase> {
  private final Provider<GrammarRepoImpl> remoteProvider;

  public UseCaseModule_ProvideGrammarUseCaseFactory(Provider<GrammarRepoImpl> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public GrammarUseCase get() {
    return provideGrammarUseCase(remoteProvider.get());
  }

  /**
   * This wraps the repository provider without resolving it, so no repository is requested until
   * get() runs.
   */
  public static UseCaseModule_ProvideGrammarUseCaseFactory create(Provider<GrammarRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideGrammarUseCaseFactory(remoteProvider);
  }

  public static GrammarUseCase provideGrammarUseCase(GrammarRepoImpl remote) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGrammarUseCase(remote));
  }
}
