/*
 * Builds GetNextAppRouteUseCase through its constructor for Dagger, passing in the two data stores
 * taken from the injected providers.
 */
package com.quatarel.tellme.core.domain.useCase.utilUseCase;

import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNextAppRouteUseCase_Factory implements Factory<GetNextAppRouteUseCase> {
  private final Provider<DataStoreTellMe> dataStoreTellMeProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public GetNextAppRouteUseCase_Factory(Provider<DataStoreTellMe> dataStoreTellMeProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.dataStoreTellMeProvider = dataStoreTellMeProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public GetNextAppRouteUseCase get() {
    // Arguments are fetched in constructor order, DataStoreTellMe then DataStoreUser, and fresh on
    // every call, so each get() may build a new use case.
    return newInstance(dataStoreTellMeProvider.get(), dataStoreUserProvider.get());
  }

  public static GetNextAppRouteUseCase_Factory create(
      Provider<DataStoreTellMe> dataStoreTellMeProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    // create() only stores the providers and does not call get() on them; lookups wait until get()
    // runs.
    return new GetNextAppRouteUseCase_Factory(dataStoreTellMeProvider, dataStoreUserProvider);
  }

  public static GetNextAppRouteUseCase newInstance(DataStoreTellMe dataStoreTellMe,
      DataStoreUser dataStoreUser) {
    // Calls the constructor directly instead of going through a module method, so no
    // checkNotNullFromProvides step is involved here.
    return new GetNextAppRouteUseCase(dataStoreTellMe, dataStoreUser);
  }
}
