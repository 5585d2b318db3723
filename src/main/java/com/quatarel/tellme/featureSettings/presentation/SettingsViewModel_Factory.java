/*
 * Builds SettingsViewModel objects from four providers: the App, the profile use case, and two
 * data stores, one for the user and one for app-wide data. The constructor keeps the providers
 * without calling them, and get() resolves each one at call time and forwards the results to
 * newInstance. create is a static alias for the constructor, and newInstance lets callers supply
 * ready dependencies and bypass the providers.
 */
package com.quatarel.tellme.featureSettings.presentation;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<App> appProvider;

  private final Provider<ProfileUseCase> profileUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  private final Provider<DataStoreTellMe> dataStoreTellMeProvider;

  public SettingsViewModel_Factory(Provider<App> appProvider,
      Provider<ProfileUseCase> profileUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider,
      Provider<DataStoreTellMe> dataStoreTellMeProvider) {
    this.appProvider = appProvider;
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
    this.dataStoreTellMeProvider = dataStoreTellMeProvider;
  }

  @Override
  public SettingsViewModel get() {
    // The four parameter types all differ, so passing the values in the wrong order fails type
    // checking. Each call returns a new SettingsViewModel.
    return newInstance(appProvider.get(), profileUseCaseProvider.get(), dataStoreUserProvider.get(), dataStoreTellMeProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<App> appProvider,
      Provider<ProfileUseCase> profileUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider,
      Provider<DataStoreTellMe> dataStoreTellMeProvider) {
    // No caching happens here; every call allocates another factory around the same providers.
    return new SettingsViewModel_Factory(appProvider, profileUseCaseProvider, dataStoreUserProvider, dataStoreTellMeProvider);
  }

  public static SettingsViewModel newInstance(App app, ProfileUseCase profileUseCase,
      DataStoreUser dataStoreUser, DataStoreTellMe dataStoreTellMe) {
    return new SettingsViewModel(app, profileUseCase, dataStoreUser, dataStoreTellMe);
  }
}
