/*
 * Supplies AuthUseCase by resolving a FakeAuthRepoImpl and an AuthRepoImpl from their providers
 * and passing both to UseCaseModule.INSTANCE.provideAuthUseCase. The module decides how they are
 * used, and the result is null-checked.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureAuth.data.repo.AuthRepoImpl;
import com.quatarel.tellme.featureAuth.data.repo.FakeAuthRepoImpl;
import com.quatarel.tellme.featureAuth.domain.useCase.AuthUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideAuthUseCaseFactory implements Factory<AuthUseCase> {
  private final Provider<FakeAuthRepoImpl> fakeProvider;

  private final Provider<AuthRepoImpl> remoteProvider;

  public UseCaseModule_ProvideAuthUseCaseFactory(Provider<FakeAuthRepoImpl> fakeProvider, Provider<AuthRepoImpl> remoteProvider) {
    this.fakeProvider = fakeProvider;
    this.remoteProvider = remoteProvider;
  }

  @Override
  public AuthUseCase get() {
    // Both repositories are obtained before the module call, so a failure while building either
    // one stops creation of the AuthUseCase.
    return provideAuthUseCase(fakeProvider.get(), remoteProvider.get());
  }

  public static UseCaseModule_ProvideAuthUseCaseFactory create(Provider<FakeAuthRepoImpl> fakeProvider, Provider<AuthRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideAuthUseCaseFactory(fakeProvider, remoteProvider);
  }

  public static AuthUseCase provideAuthUseCase(FakeAuthRepoImpl fake, AuthRepoImpl remote) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideAuthUseCase(fake, remote));
  }
}
