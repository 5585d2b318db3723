/*
 * Builds a DataStoreTellMe from App through DataModule.provideDataStoreTellMe: get() fetches App
 * from its provider and passes it to the static provide method, which rejects a null result.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataModule_ProvideDataStoreTellMeFactory implements Factory<DataStoreTellMe> {
  private final Provider<App> appProvider;

  public DataModule_ProvideDataStoreTellMeFactory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public DataStoreTellMe get() {
    // Nothing is cached here: each get() fetches App again and calls the module method again, so
    // repeated calls share an instance only if the module method returns one.
    return provideDataStoreTellMe(appProvider.get());
  }

  public static DataModule_ProvideDataStoreTellMeFactory create(Provider<App> appProvider) {
    return new DataModule_ProvideDataStoreTellMeFactory(appProvider);
  }

  public static DataStoreTellMe provideDataStoreTellMe(App app) {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideDataStoreTellMe(app));
  }
}
