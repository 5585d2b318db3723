/*
 * Supplies GamificationUseCase built from the single GamificationRepoImpl resolved by its
 * provider, through UseCaseModule.INSTANCE.provideGamificationUseCase, throwing
 * NullPointerException if the module returns null.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.featureGamification.data.repo.GamificationRepoImpl;
import com.quatarel.tellme.featureGamification.domain.useCase.GamificationUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideGamificationUseCaseFactory implements Factory<GamificationUseCase> {
  private final Provider<GamificationRepoImpl> remoteProvider;

  public UseCaseModule_ProvideGamificationUseCaseFactory(Provider<GamificationRepoImpl> remoteProvider) {
    this.remoteProvider = remoteProvider;
  }

  /**
   * The repository is requested again on each call; whether use cases share one repository depends
   * on how its binding is scoped, not on this factory.
   */
  @Override
  public GamificationUseCase get() {
    return provideGamificationUseCase(remoteProvider.get());
  }

  public static UseCaseModule_ProvideGamificationUseCaseFactory create(Provider<GamificationRepoImpl> remoteProvider) {
    return new UseCaseModule_ProvideGamificationUseCaseFactory(remoteProvider);
  }

  public static GamificationUseCase provideGamificationUseCase(GamificationRepoImpl remote) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGamificationUseCase(remote));
  }
}
