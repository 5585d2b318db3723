/*
 * Supplies ExamViewModel instances to Dagger from three stored providers. On every get(), it reads
 * an App, an ExamUseCase and a DataStoreUser and passes them to newInstance. The static create
 * method builds the factory from providers, and newInstance constructs directly from resolved
 * values.
 */
package com.quatarel.tellme.featureExam.presentation.exam;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureExam.domain.useCase.ExamUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ExamViewModel_Factory implements Factory<ExamViewModel> {
  private final Provider<App> appProvider;

  private final Provider<ExamUseCase> examUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public ExamViewModel_Factory(Provider<App> appProvider,
      Provider<ExamUseCase> examUseCaseProvider, Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.examUseCaseProvider = examUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public ExamViewModel get() {
    // The providers are read in constructor-parameter order on each call, and any scoping or reuse
    // of those objects is left to the providers.
    return newInstance(appProvider.get(), examUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static ExamViewModel_Factory create(Provider<App> appProvider,
      Provider<ExamUseCase> examUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new ExamViewModel_Factory(appProvider, examUseCaseProvider, dataStoreUserProvider);
  }

  /**
   * This is the only call to the ExamViewModel constructor, so the argument order here must track
   * that constructor's signature.
   */
  public static ExamViewModel newInstance(App app, ExamUseCase examUseCase,
      DataStoreUser dataStoreUser) {
    return new ExamViewModel(app, examUseCase, dataStoreUser);
  }
}
