/*
 * Supplies QuizViewModel objects to Dagger from four stored providers: App, QuizUseCase,
 * CoreUseCase and DataStoreUser. get resolves them in that order and passes the results to
 * newInstance, which calls the constructor; create builds a factory over given providers. Nothing
 * is shared between calls besides the providers themselves.
 */
package com.quatarel.tellme.featureQuiz.presentation;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.core.domain.useCase.CoreUseCase;
import com.quatarel.tellme.featureQuiz.domain.useCase.QuizUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QuizViewModel_Factory implements Factory<QuizViewModel> {
  private final Provider<App> appProvider;

  private final Provider<QuizUseCase> quizUseCaseProvider;

  private final Provider<CoreUseCase> coreUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  /**
   * Only stores the four providers; no dependency is resolved until get.
   */
  public QuizViewModel_Factory(Provider<App> appProvider,
      Provider<QuizUseCase> quizUseCaseProvider, Provider<CoreUseCase> coreUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.quizUseCaseProvider = quizUseCaseProvider;
    this.coreUseCaseProvider = coreUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public QuizViewModel get() {
    // Argument order must match the QuizViewModel constructor's order; every call resolves each
    // provider anew and builds a fresh view model.
    return newInstance(appProvider.get(), quizUseCaseProvider.get(), coreUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static QuizViewModel_Factory create(Provider<App> appProvider,
      Provider<QuizUseCase> quizUseCaseProvider, Provider<CoreUseCase> coreUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new QuizViewModel_Factory(appProvider, quizUseCaseProvider, coreUseCaseProvider, dataStoreUserProvider);
  }

  public static QuizViewModel newInstance(App app, QuizUseCase quizUseCase,
      CoreUseCase coreUseCase, DataStoreUser dataStoreUser) {
    return new QuizViewModel(app, quizUseCase, coreUseCase, dataStoreUser);
  }
}
