/*
 * Supplies a SplashRepoImpl to Dagger from a SplashApi and the App object; get() resolves both
 * stored providers and passes them to RepoModule's providesSplashRepo.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.featureSplash.data.remote.SplashApi;
import com.quatarel.tellme.featureSplash.data.repository.SplashRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesSplashRepoFactory implements Factory<SplashRepoImpl> {
  private final Provider<SplashApi> apiProvider;

  private final Provider<App> appProvider;

  public RepoModule_ProvidesSplashRepoFactory(Provider<SplashApi> apiProvider,
      Provider<App> appProvider) {
    this.apiProvider = apiProvider;
    this.appProvider = appProvider;
  }

  @Override
  public SplashRepoImpl get() {
    // Both providers are queried on every call, API first, and the module receives the App exactly
    // as its provider returns it.
    return providesSplashRepo(apiProvider.get(), appProvider.get());
  }

  public static RepoModule_ProvidesSplashRepoFactory create(Provider<SplashApi> apiProvider,
      Provider<App> appProvider) {
    return new RepoModule_ProvidesSplashRepoFactory(apiProvider, appProvider);
  }

  public static SplashRepoImpl providesSplashRepo(SplashApi api, App application) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesSplashRepo(api, application));
  }
}
