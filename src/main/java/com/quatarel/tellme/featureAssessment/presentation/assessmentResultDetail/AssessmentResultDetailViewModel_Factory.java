/*
 * Builds AssessmentResultDetailViewModel instances for Dagger from an App and a DataStoreUser,
 * each supplied by a provider. The providers are kept for the factory's lifetime and queried on
 * every get(), so each call yields a new view model. create() wraps given providers into a
 * factory, while newInstance() skips the providers and constructs directly from ready values.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssessmentResultDetailViewModel_Factory implements Factory<AssessmentResultDetailViewModel> {
  private final Provider<App> appProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public AssessmentResultDetailViewModel_Factory(Provider<App> appProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public AssessmentResultDetailViewModel get() {
    // The providers are asked in constructor parameter order, app first, then the data store.
    return newInstance(appProvider.get(), dataStoreUserProvider.get());
  }

  public static AssessmentResultDetailViewModel_Factory create(Provider<App> appProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new AssessmentResultDetailViewModel_Factory(appProvider, dataStoreUserProvider);
  }

  public static AssessmentResultDetailViewModel newInstance(App app,
      DataStoreUser dataStoreUser) {
    return new AssessmentResultDetailViewModel(app, dataStoreUser);
  }
}
