/*
 * Supplies ListeningUseCase from the ListeningRepoImpl resolved by its provider, via
 * UseCaseModule.INSTANCE.provideListeningUseCase, throwing NullPointerException on a null return.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureLesson.listening.data.remote.repo.ListeningRepoImpl;
import com.quatarel.tellme.featureLesson.listening.domain.useCase.ListeningUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideListeningUseCaseFactory implements Factory<ListeningUseCase> {
  /**
   * The league use case factory takes the same repository type; whether both factories receive one
   * shared instance depends on the repository's scoping, not on this class.
   */
  private final Provider<ListeningRepoImpl> remoteProvider;

  public UseCaseModule_ProvideListeningUseCaseFactory(Provider<ListeningRepoImpl> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public ListeningUseCase get() {
    return provideListeningUseCase(remoteProvider.get());
  }

  public static UseCaseModule_ProvideListeningUseCaseFactory create(Provider<ListeningRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideListeningUseCaseFactory(remoteProvider);
  }

  public static ListeningUseCase provideListeningUseCase(ListeningRepoImpl remote) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideListeningUseCase(remote));
  }
}
