/*
 * Supplies ProfileInfoViewModel objects to Dagger. The factory keeps providers for App,
 * ProfileUseCase and DataStoreUser; get resolves all three in that order and passes them to
 * newInstance, which calls the constructor. The static create method builds a factory over the
 * given providers.
 */
package com.quatarel.tellme.featureProfile.presentation.profileInfo;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileInfoViewModel_Factory implements Factory<ProfileInfoViewModel> {
  private final Provider<App> appProvider;

  private final Provider<ProfileUseCase> profileUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public ProfileInfoViewModel_Factory(Provider<App> appProvider,
      Provider<ProfileUseCase> profileUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public ProfileInfoViewModel get() {
    // Providers are resolved on every call, in constructor-argument order, so a provider failure
    // surfaces here rather than when the factory is built.
    return newInstance(appProvider.get(), profileUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static ProfileInfoViewModel_Factory create(Provider<App> appProvider,
      Provider<ProfileUseCase> profileUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new ProfileInfoViewModel_Factory(appProvider, profileUseCaseProvider, dataStoreUserProvider);
  }

  public static ProfileInfoViewModel newInstance(App app, ProfileUseCase profileUseCase,
      DataStoreUser dataStoreUser) {
    return new ProfileInfoViewModel(app, profileUseCase, dataStoreUser);
  }
}
