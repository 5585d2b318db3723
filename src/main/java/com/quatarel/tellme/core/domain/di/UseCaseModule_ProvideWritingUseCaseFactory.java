/*
 * Builds WritingUseCase objects for Dagger by passing a WritingRepoImpl, fetched from
 * remoteProvider, to UseCaseModule's provides method on each get() call.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureLesson.writing.data.repo.WritingRepoImpl;
import com.quatarel.tellme.featureLesson.writing.domain.useCase.WritingUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideWritingUseCaseFactory implements Factory<WritingUseCase> {
  private final Provider<WritingRepoImpl> remoteProvider;

  public UseCaseModule_ProvideWritingUseCaseFactory(Provider<WritingRepoImpl> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public WritingUseCase get() {
    // Each call asks the provider for the repository again, so reuse depends on the provider's
    // scope.
    return provideWritingUseCase(remoteProvider.get());
  }

  public static UseCaseModule_ProvideWritingUseCaseFactory create(
      Provider<WritingRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideWritingUseCaseFactory(remoteProvider);
  }

  public static WritingUseCase provideWritingUseCase(WritingRepoImpl remote) {
    // A null from the module method makes checkNotNullFromProvides throw rather than return it.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideWritingUseCase(remote));
  }
}
