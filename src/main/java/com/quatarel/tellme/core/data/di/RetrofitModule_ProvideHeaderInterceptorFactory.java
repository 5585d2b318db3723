/*
 * Builds AuthAndHeaderInterceptor from three inputs through
 * RetrofitModule.provideHeaderInterceptor. get() resolves DataStoreTellMe, DataStoreUser and
 * NavigationManager from their providers and passes them to the static provide method. That method
 * forwards them in the same order and throws if the module returns null. Nothing is cached, so
 * each get() resolves all three inputs again and builds a new interceptor unless the module
 * returns a shared one.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.core.data.util.AuthAndHeaderInterceptor;
import com.quatarel.tellme.core.presentation.base.NavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvideHeaderInterceptorFactory implements Factory<AuthAndHeaderInterceptor> {
  private final Provider<DataStoreTellMe> dataStoreTellMeProvider;

  private final Provider<DataStoreUser> dataStoresUserProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  /**
   * The three providers are only stored here; none is asked for a value until get() runs.
   */
  public RetrofitModule_ProvideHeaderInterceptorFactory(Provider<DataStoreTellMe> dataStoreTellMeProvider, Provider<DataStoreUser> dataStoresUserProvider, Provider<NavigationManager> navigationManagerProvider) {
    this.dataStoreTellMeProvider = dataStoreTellMeProvider;
    this.dataStoresUserProvider = dataStoresUserProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  @Override
  public AuthAndHeaderInterceptor get() {
    // Java evaluates the arguments left to right, so DataStoreTellMe is fetched first, then
    // DataStoreUser, then NavigationManager. If an earlier provider throws, the later ones are
    // never called.
    return provideHeaderInterceptor(dataStoreTellMeProvider.get(), dataStoresUserProvider.get(), navigationManagerProvider.get());
  }

  public static RetrofitModule_ProvideHeaderInterceptorFactory create(Provider<DataStoreTellMe> dataStoreTellMeProvider, Provider<DataStoreUser> dataStoresUserProvider, Provider<NavigationManager> navigationManagerProvider) {
    return new RetrofitModule_ProvideHeaderInterceptorFactory(dataStoreTellMeProvider, dataStoresUserProvider, navigationManagerProvider);
  }

  /**
   * The argument order matches the module method's parameters, so passing DataStoreTellMe and
   * DataStoreUser in swapped positions would not compile.
   */
  public static AuthAndHeaderInterceptor provideHeaderInterceptor(DataStoreTellMe dataStoreTellMe, DataStoreUser dataStoresUser, NavigationManager navigationManager) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideHeaderInterceptor(dataStoreTellMe, dataStoresUser, navigationManager));
  }
}
