/*
 * Builds AssessmentOptionViewModel objects for Dagger from just the App and a DataStoreUser;
 * unlike the other view-model factories here, it takes no use case. get() resolves both providers
 * and forwards the values through newInstance to the constructor.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentOption;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssessmentOptionViewModel_Factory implements Factory<AssessmentOptionViewModel> {
  /**
   * Stored unresolved; values are fetched on each get() call.
   */
  private final Provider<App> appProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public AssessmentOptionViewModel_Factory(Provider<App> appProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public AssessmentOptionViewModel get() {
    // App is fetched before DataStoreUser, matching constructor order, and a new view model
    // results each time.
    return newInstance(appProvider.get(), dataStoreUserProvider.get());
  }

  public static AssessmentOptionViewModel_Factory create(Provider<App> appProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new AssessmentOptionViewModel_Factory(appProvider, dataStoreUserProvider);
  }

  public static AssessmentOptionViewModel newInstance(App app, DataStoreUser dataStoreUser) {
    return new AssessmentOptionViewModel(app, dataStoreUser);
  }
}
