/*
 * Builds a ProfileRepoImpl for Dagger from a ProfileApi, a DataStoreUser and a Gson instance. The
 * three providers are held from construction and resolved together on every get(), then passed to
 * RepoModule's providesProfileRepo through the static helper, which refuses a null result.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureProfile.data.remote.ProfileApi;
import com.quatarel.tellme.featureProfile.data.repo.ProfileRepoImpl;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesProfileRepoFactory implements Factory<ProfileRepoImpl> {
  private final Provider<ProfileApi> apiProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  private final Provider<Gson> gsonProvider;

  public RepoModule_ProvidesProfileRepoFactory(Provider<ProfileApi> apiProvider,
      Provider<DataStoreUser> dataStoreUserProvider, Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ProfileRepoImpl get() {
    // Providers are read in the order api, user store, Gson, the same order the module method
    // takes them; no value is kept after the call.
    return providesProfileRepo(apiProvider.get(), dataStoreUserProvider.get(), gsonProvider.get());
  }

  public static RepoModule_ProvidesProfileRepoFactory create(Provider<ProfileApi> apiProvider,
      Provider<DataStoreUser> dataStoreUserProvider, Provider<Gson> gsonProvider) {
    return new RepoModule_ProvidesProfileRepoFactory(apiProvider, dataStoreUserProvider, gsonProvider);
  }

  public static ProfileRepoImpl providesProfileRepo(ProfileApi api, DataStoreUser dataStoreUser,
      Gson gson) {
    // Null from the module becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesProfileRepo(api, dataStoreUser, gson));
  }
}
