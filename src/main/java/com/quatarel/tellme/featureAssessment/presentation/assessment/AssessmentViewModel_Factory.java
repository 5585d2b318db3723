/*
 * Builds AssessmentViewModel objects for Dagger from the App, an AssessmentUseCase and a
 * DataStoreUser. Providers are stored at construction and queried only inside get(), which hands
 * the three values to newInstance and so to the view-model constructor.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessment;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureAssessment.domain.useCase.AssessmentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AssessmentViewModel_Factory implements Factory<AssessmentViewModel> {
  /**
   * Held as a provider so that no dependency is resolved while the factory itself is being built.
   */
  private final Provider<App> appProvider;

  private final Provider<AssessmentUseCase> assessmentUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public AssessmentViewModel_Factory(Provider<App> appProvider,
      Provider<AssessmentUseCase> assessmentUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.assessmentUseCaseProvider = assessmentUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public AssessmentViewModel get() {
    // Each call returns a new view model; the argument order must match the AssessmentViewModel
    // constructor.
    return newInstance(appProvider.get(), assessmentUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static AssessmentViewModel_Factory create(Provider<App> appProvider,
      Provider<AssessmentUseCase> assessmentUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new AssessmentViewModel_Factory(appProvider, assessmentUseCaseProvider, dataStoreUserProvider);
  }

  /**
   * Bypasses the providers for callers that already hold the dependencies.
   */
  public static AssessmentViewModel newInstance(App app, AssessmentUseCase assessmentUseCase,
      DataStoreUser dataStoreUser) {
    return new AssessmentViewModel(app, assessmentUseCase, dataStoreUser);
  }
}
