/*
 * Provides ProfileUseCase by resolving a FakeProfileRepoImpl and a ProfileRepoImpl from two
 * providers on each get() and passing them, fake first, to
 * UseCaseModule.INSTANCE.provideProfileUseCase; a null result throws NullPointerException.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureProfile.data.repo.FakeProfileRepoImpl;
import com.quatarel.tellme.featureProfile.data.repo.ProfileRepoImpl;
import com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideProfileUseCaseFactory implements Factory<ProfileUseCase> {
  /**
   * This is requested on every get() together with the remote provider, so the fake repository
   * must be constructible whichever repository the use case relies on.
   */
  private final Provider<FakeProfileRepoImpl> fakeProvider;

  private final Provider<ProfileRepoImpl> remoteProvider;

  public UseCaseModule_ProvideProfileUseCaseFactory(Provider<FakeProfileRepoImpl> fakeProvider, Provider<ProfileRepoImpl> remoteProvider) {
    this.fakeProvider = fakeProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public ProfileUseCase get() {
    return provideProfileUseCase(fakeProvider.get(), remoteProvider.get());
  }

  public static UseCaseModule_ProvideProfileUseCaseFactory create(Provider<FakeProfileRepoImpl> fakeProvider, Provider<ProfileRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideProfileUseCaseFactory(fakeProvider, remoteProvider);
  }

  /**
   * This can be called without a factory instance when both repositories are already at hand.
   */
  public static ProfileUseCase provideProfileUseCase(FakeProfileRepoImpl fake, ProfileRepoImpl remote) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideProfileUseCase(fake, remote));
  }
}
