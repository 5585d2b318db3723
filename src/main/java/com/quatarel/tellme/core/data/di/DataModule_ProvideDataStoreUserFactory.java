/*
 * Builds a DataStoreUser from App through DataModule.provideDataStoreUser: get() takes App from
 * its provider and passes it to the static provide method, which throws on a null result.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDataStoreUserFactory implements Factory<DataStoreUser> {
  private final Provider<App> appProvider;

  public DataModule_ProvideDataStoreUserFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public DataStoreUser get() {
    // Each call resolves App anew and runs the module method again; this class keeps no instance
    // between calls.
    return provideDataStoreUser(appProvider.get());
  }

  public static DataModule_ProvideDataStoreUserFactory create(Provider<App> appProvider) {
    return new DataModule_ProvideDataStoreUserFactory(appProvider);
  }

  public static DataStoreUser provideDataStoreUser(App app) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideDataStoreUser(app));
  }
}
