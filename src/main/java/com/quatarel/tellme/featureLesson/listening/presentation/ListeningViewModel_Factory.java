/*
 * Creates ListeningViewModel objects for dependency injection from three providers kept in fields:
 * App, ListeningUseCase and DataStoreUser. Each get call asks every provider for a value, in that
 * order, and hands them to newInstance, which calls the constructor. create is a static shortcut
 * for the constructor that takes the same three providers.
 */
package com.quatarel.tellme.featureLesson.listening.presentation;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureLesson.listening.domain.useCase.ListeningUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ListeningViewModel_Factory implements Factory<ListeningViewModel> {
  private final Provider<App> appProvider;

  private final Provider<ListeningUseCase> listeningUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public ListeningViewModel_Factory(Provider<App> appProvider,
      Provider<ListeningUseCase> listeningUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.listeningUseCaseProvider = listeningUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public ListeningViewModel get() {
    // The providers are read at call time rather than in the constructor, so a provider that is
    // not scoped can supply a different dependency object for each view model built.
    return newInstance(appProvider.get(), listeningUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static ListeningViewModel_Factory create(Provider<App> appProvider,
      Provider<ListeningUseCase> listeningUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new ListeningViewModel_Factory(appProvider, listeningUseCaseProvider, dataStoreUserProvider);
  }

  public static ListeningViewModel newInstance(App app, ListeningUseCase listeningUseCase,
      DataStoreUser dataStoreUser) {
    return new ListeningViewModel(app, listeningUseCase, dataStoreUser);
  }
}
