/*
 * Builds HomeViewModel objects for Dagger from five providers: App, DataStoreUser, CoreUseCase,
 * ProfileUseCase and GamificationUseCase. create stores the providers in a new factory. Each get
 * call resolves one value from every provider, in field order, and hands them to newInstance,
 * which invokes the constructor with the same positional order.
 */
package com.quatarel.tellme.featureHome.presentation.home;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.core.domain.useCase.CoreUseCase;
import com.quatarel.tellme.featureGamification.domain.useCase.GamificationUseCase;
import com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Holds one provider per constructor dependency and no other state.
 */
public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  private final Provider<App> appProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  private final Provider<CoreUseCase> coreUseCaseProvider;

  private final Provider<ProfileUseCase> profileUseCaseProvider;

  private final Provider<GamificationUseCase> gamificationUseCaseProvider;

  /**
   * Requires all five providers up front. Dependencies are not resolved here but on every later
   * get call.
   */
  public HomeViewModel_Factory(Provider<App> appProvider,
      Provider<DataStoreUser> dataStoreUserProvider, Provider<CoreUseCase> coreUseCaseProvider,
      Provider<ProfileUseCase> profileUseCaseProvider,
      Provider<GamificationUseCase> gamificationUseCaseProvider) {
    this.appProvider = appProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
    this.coreUseCaseProvider = coreUseCaseProvider;
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.gamificationUseCaseProvider = gamificationUseCaseProvider;
  }

  /**
   * Builds a fresh HomeViewModel each time. Providers are asked in argument order, so an exception
   * from a later provider comes only after the earlier ones have already been resolved.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(appProvider.get(), dataStoreUserProvider.get(), coreUseCaseProvider.get(), profileUseCaseProvider.get(), gamificationUseCaseProvider.get());
  }

  /**
   * Static entry point that creates the factory with the same five providers as the constructor.
   */
  public static HomeViewModel_Factory create(Provider<App> appProvider,
      Provider<DataStoreUser> dataStoreUserProvider, Provider<CoreUseCase> coreUseCaseProvider,
      Provider<ProfileUseCase> profileUseCaseProvider,
      Provider<GamificationUseCase> gamificationUseCaseProvider) {
    return new HomeViewModel_Factory(appProvider, dataStoreUserProvider, coreUseCaseProvider, profileUseCaseProvider, gamificationUseCaseProvider);
  }

  /**
   * Parameter order mirrors the constructor. Adding a dependency means updating this method, get,
   * create, the constructor and the fields together.
   */
  public static HomeViewModel newInstance(App app, DataStoreUser dataStoreUser,
      CoreUseCase coreUseCase, ProfileUseCase profileUseCase,
      GamificationUseCase gamificationUseCase) {
    return new HomeViewModel(app, dataStoreUser, coreUseCase, profileUseCase, gamificationUseCase);
  }
}
