/*
 * Assembles CoreUseCase from three dependencies, a CoreRepoImpl and the DataStoreTellMe and
 * DataStoreUser stores, each held as a provider. get() resolves all three in that order, passes
 * them to UseCaseModule.INSTANCE.provideCoreUseCase and rejects a null return with
 * NullPointerException.
 */
package com.quatarel.tellme.core.domain.di;

import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.core.data.repo.CoreRepoImpl;
import com.quatarel.tellme.core.domain.useCase.CoreUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UseCaseModule_ProvideCoreUseCaseFactory implements Factory<CoreUseCase> {
  private final Provider<CoreRepoImpl> remoteProvider;

  /**
   * This is kept separate from dataStoreUserProvider because the two stores are different types
   * and the module takes them as separate parameters.
   */
  private final Provider<DataStoreTellMe> dataStoreTellMeProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public UseCaseModule_ProvideCoreUseCaseFactory(Provider<CoreRepoImpl> remoteProvider, Provider<DataStoreTellMe> dataStoreTellMeProvider, Provider<DataStoreUser> dataStoreUserProvider) {
    this.remoteProvider = remoteProvider;
    this.dataStoreTellMeProvider = dataStoreTellMeProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public CoreUseCase get() {
    // All three providers are called on every get(), so the repository and both stores must be
    // available whenever a CoreUseCase is requested; none of them is cached here.
    return provideCoreUseCase(remoteProvider.get(), dataStoreTellMeProvider.get(), dataStoreUserProvider.get());
  }

  public static UseCaseModule_ProvideCoreUseCaseFactory create(Provider<CoreRepoImpl> remoteProvider, Provider<DataStoreTellMe> dataStoreTellMeProvider, Provider<DataStoreUser> dataStoreUserProvider) {
    return new UseCaseModule_ProvideCoreUseCaseFactory(remoteProvider, dataStoreTellMeProvider, dataStoreUserProvider);
  }

  public static CoreUseCase provideCoreUseCase(CoreRepoImpl remote, DataStoreTellMe dataStoreTellMe, DataStoreUser dataStoreUser) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideCoreUseCase(remote, dataStoreTellMe, dataStoreUser));
  }
}
