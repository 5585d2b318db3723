/*
 * Builds an AuthRepoImpl for Dagger by pulling an AuthApi and a DataStoreUser from their providers
 * and handing both to RepoModule's providesAuthRepo. The providers are stored at construction, and
 * get() delegates to the static helper below, which rejects a null result.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureAuth.data.remote.dto.AuthApi;
import com.quatarel.tellme.featureAuth.data.repo.AuthRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesAuthRepoFactory implements Factory<AuthRepoImpl> {
  private final Provider<AuthApi> apiProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public RepoModule_ProvidesAuthRepoFactory(Provider<AuthApi> apiProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.apiProvider = apiProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public AuthRepoImpl get() {
    // Nothing is cached here: every call fetches both dependencies in parameter order and asks the
    // module for a repository again.
    return providesAuthRepo(apiProvider.get(), dataStoreUserProvider.get());
  }

  public static RepoModule_ProvidesAuthRepoFactory create(Provider<AuthApi> apiProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new RepoModule_ProvidesAuthRepoFactory(apiProvider, dataStoreUserProvider);
  }

  public static AuthRepoImpl providesAuthRepo(AuthApi api, DataStoreUser dataStoreUser) {
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesAuthRepo(api, dataStoreUser));
  }
}
