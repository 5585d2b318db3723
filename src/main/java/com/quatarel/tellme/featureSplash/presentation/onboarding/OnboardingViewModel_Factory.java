/*
 * Builds OnboardingViewModel objects from two providers, one for the App and one for the user data
 * store. get() resolves both at call time and passes them to newInstance, which the static
 * create/constructor pair and direct callers share.
 */
package com.quatarel.tellme.featureSplash.presentation.onboarding;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<App> appProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public OnboardingViewModel_Factory(Provider<App> appProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Providers are read anew on each call, and newInstance always builds a fresh view model.
    return newInstance(appProvider.get(), dataStoreUserProvider.get());
  }

  public static OnboardingViewModel_Factory create(Provider<App> appProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new OnboardingViewModel_Factory(appProvider, dataStoreUserProvider);
  }

  public static OnboardingViewModel newInstance(App app, DataStoreUser dataStoreUser) {
    return new OnboardingViewModel(app, dataStoreUser);
  }
}
