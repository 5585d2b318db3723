/*
 * Supplies SplashUseCase objects to Dagger: each get() fetches a SplashRepoImpl from
 * remoteProvider and passes it to UseCaseModule's provides method.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureSplash.data.repository.SplashRepoImpl;
import com.quatarel.tellme.featureSplash.domain.useCase.SplashUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideSplashUseCaseFactory implements Factory<SplashUseCase> {
  private final Provider<SplashRepoImpl> remoteProvider;

  public UseCaseModule_ProvideSplashUseCaseFactory(Provider<SplashRepoImpl> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  @Override
  public SplashUseCase get() {
    // The repository is requested again on every call, so this factory caches neither the
    // repository nor the use case.
    return provideSplashUseCase(remoteProvider.get());
  }

  public static UseCaseModule_ProvideSplashUseCaseFactory create(
      Provider<SplashRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideSplashUseCaseFactory(remoteProvider);
  }

  public static SplashUseCase provideSplashUseCase(SplashRepoImpl remote) {
    // checkNotNullFromProvides throws if the module returns null, so callers never get a null
    // SplashUseCase.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideSplashUseCase(remote));
  }
}
