/*
 * Builds ChooseLevelViewModel instances for Dagger from three dependencies, an App, an
 * AssessmentUseCase and a DataStoreUser, each obtained through its own provider. The factory
 * stores the providers and resolves all three on each get(), so every call constructs a fresh view
 * model with whatever the providers hand out at that moment. create() is the static entry point
 * that packages providers, and newInstance() constructs directly from already-resolved values.
 */
package com.quatarel.tellme.featureAssessment.presentation.chooseLevel;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureAssessment.domain.useCase.AssessmentUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChooseLevelViewModel_Factory implements Factory<ChooseLevelViewModel> {
  private final Provider<App> appProvider;

  private final Provider<AssessmentUseCase> assessmentUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public ChooseLevelViewModel_Factory(Provider<App> appProvider,
      Provider<AssessmentUseCase> assessmentUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.assessmentUseCaseProvider = assessmentUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public ChooseLevelViewModel get() {
    // The argument order follows the view model constructor: app, use case, data store.
    return newInstance(appProvider.get(), assessmentUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static ChooseLevelViewModel_Factory create(Provider<App> appProvider,
      Provider<AssessmentUseCase> assessmentUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new ChooseLevelViewModel_Factory(appProvider, assessmentUseCaseProvider, dataStoreUserProvider);
  }

  public static ChooseLevelViewModel newInstance(App app,
      AssessmentUseCase assessmentUseCase, DataStoreUser dataStoreUser) {
    return new ChooseLevelViewModel(app, assessmentUseCase, dataStoreUser);
  }
}
