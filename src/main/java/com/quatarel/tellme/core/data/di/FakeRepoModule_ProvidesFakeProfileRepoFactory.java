/*
 * Builds FakeProfileRepoImpl from DataStoreUser through FakeRepoModule.providesFakeProfileRepo.
 * get() resolves the DataStoreUser from its provider and passes it to the static provide method,
 * which throws instead of returning a null repository.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureProfile.data.repo.FakeProfileRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FakeRepoModule_ProvidesFakeProfileRepoFactory implements Factory<FakeProfileRepoImpl> {
  private final Provider<DataStoreUser> dataStoreUserProvider;

  public FakeRepoModule_ProvidesFakeProfileRepoFactory(Provider<DataStoreUser> dataStoreUserProvider) {
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public FakeProfileRepoImpl get() {
    // Nothing is cached: every call re-resolves DataStoreUser and runs the module method again, so
    // callers get a shared repository only if the module returns one.
    return providesFakeProfileRepo(dataStoreUserProvider.get());
  }

  public static FakeRepoModule_ProvidesFakeProfileRepoFactory create(Provider<DataStoreUser> dataStoreUserProvider) {
    return new FakeRepoModule_ProvidesFakeProfileRepoFactory(dataStoreUserProvider);
  }

  public static FakeProfileRepoImpl providesFakeProfileRepo(DataStoreUser dataStoreUser) {
    return Preconditions.checkNotNullFromProvides(FakeRepoModule.INSTANCE.providesFakeProfileRepo(dataStoreUser));
  }
}
