/*
 * Creates WritingViewModel objects for dependency injection from providers of App, WritingUseCase
 * and DataStoreUser held in fields. Each get call reads all three providers in that order and
 * passes their values to newInstance, which calls the constructor. create wraps the constructor as
 * a static call.
 */
package com.quatarel.tellme.featureLesson.writing.presentation;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureLesson.writing.domain.useCase.WritingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WritingViewModel_Factory implements Factory<WritingViewModel> {
  private final Provider<App> appProvider;

  private final Provider<WritingUseCase> writingUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public WritingViewModel_Factory(Provider<App> appProvider,
      Provider<WritingUseCase> writingUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.writingUseCaseProvider = writingUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public WritingViewModel get() {
    // The providers are queried on every call, so a provider that is not scoped may hand each view
    // model built here its own dependency objects.
    return newInstance(appProvider.get(), writingUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static WritingViewModel_Factory create(Provider<App> appProvider,
      Provider<WritingUseCase> writingUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new WritingViewModel_Factory(appProvider, writingUseCaseProvider, dataStoreUserProvider);
  }

  /**
   * Accepts values that are already resolved rather than providers, for callers that hold the
   * dependencies themselves.
   */
  public static WritingViewModel newInstance(App app, WritingUseCase writingUseCase,
      DataStoreUser dataStoreUser) {
    return new WritingViewModel(app, writingUseCase, dataStoreUser);
  }
}
