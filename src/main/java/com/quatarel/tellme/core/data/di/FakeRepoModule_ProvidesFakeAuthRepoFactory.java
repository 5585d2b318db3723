/*
 * Builds FakeAuthRepoImpl from DataStoreUser through FakeRepoModule.providesFakeAuthRepo. get()
 * resolves the DataStoreUser from its provider and passes it to the static provide method, which
 * throws on a null repository.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureAuth.data.repo.FakeAuthRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class FakeRepoModule_ProvidesFakeAuthRepoFactory implements Factory<FakeAuthRepoImpl> {
  private final Provider<DataStoreUser> dataStoreUserProvider;

  public FakeRepoModule_ProvidesFakeAuthRepoFactory(Provider<DataStoreUser> dataStoreUserProvider) {
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public FakeAuthRepoImpl get() {
    // Each call fetches DataStoreUser again and asks the module again, so a new repository may
    // come back on each call unless the module returns a shared one.
    return providesFakeAuthRepo(dataStoreUserProvider.get());
  }

  public static FakeRepoModule_ProvidesFakeAuthRepoFactory create(Provider<DataStoreUser> dataStoreUserProvider) {
    return new FakeRepoModule_ProvidesFakeAuthRepoFactory(dataStoreUserProvider);
  }

  public static FakeAuthRepoImpl providesFakeAuthRepo(DataStoreUser dataStoreUser) {
    return Preconditions.checkNotNullFromProvides(FakeRepoModule.INSTANCE.providesFakeAuthRepo(dataStoreUser));
  }
}
