/*
 * Builds LanguagePickerViewModel instances for Dagger. It keeps four Providers captured at
 * construction and resolves each one again on every get() call. The results go to the ViewModel
 * constructor through newInstance in the order app, profile use case, TellMe store, user store.
 */
package com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LanguagePickerViewModel_Factory implements Factory<LanguagePickerViewModel> {
  private final Provider<App> appProvider;

  private final Provider<ProfileUseCase> profileUseCaseProvider;

  private final Provider<DataStoreTellMe> dataStoreTellMeProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public LanguagePickerViewModel_Factory(Provider<App> appProvider,
      Provider<ProfileUseCase> profileUseCaseProvider,
      Provider<DataStoreTellMe> dataStoreTellMeProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.profileUseCaseProvider = profileUseCaseProvider;
    this.dataStoreTellMeProvider = dataStoreTellMeProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  /**
   * Each call asks every provider again and builds a new ViewModel; whether the dependencies
   * themselves are shared depends on how those providers are bound.
   */
  @Override
  public LanguagePickerViewModel get() {
    return newInstance(appProvider.get(), profileUseCaseProvider.get(), dataStoreTellMeProvider.get(), dataStoreUserProvider.get());
  }

  public static LanguagePickerViewModel_Factory create(Provider<App> appProvider,
      Provider<ProfileUseCase> profileUseCaseProvider,
      Provider<DataStoreTellMe> dataStoreTellMeProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new LanguagePickerViewModel_Factory(appProvider, profileUseCaseProvider, dataStoreTellMeProvider, dataStoreUserProvider);
  }

  /**
   * Lets callers that already hold resolved dependencies build the ViewModel directly, without
   * going through the providers.
   */
  public static LanguagePickerViewModel newInstance(App app, ProfileUseCase profileUseCase,
      DataStoreTellMe dataStoreTellMe, DataStoreUser dataStoreUser) {
    return new LanguagePickerViewModel(app, profileUseCase, dataStoreTellMe, dataStoreUser);
  }
}
