/*
 * Creates SpeakingViewModel objects for dependency injection. The factory stores providers for
 * App, SpeakingUseCase and DataStoreUser, and each get call asks them for values in that order and
 * passes the results to newInstance, which calls the constructor. create builds a factory from the
 * same three providers.
 */
package com.quatarel.tellme.featureLesson.speaking.presentation;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureLesson.speaking.domain.useCase.SpeakingUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SpeakingViewModel_Factory implements Factory<SpeakingViewModel> {
  private final Provider<App> appProvider;

  private final Provider<SpeakingUseCase> speakingUseCaseProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  public SpeakingViewModel_Factory(Provider<App> appProvider,
      Provider<SpeakingUseCase> speakingUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.appProvider = appProvider;
    this.speakingUseCaseProvider = speakingUseCaseProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public SpeakingViewModel get() {
    // Because the providers are read here and not when the factory is built, a provider that is
    // not scoped can give each new view model its own dependency objects.
    return newInstance(appProvider.get(), speakingUseCaseProvider.get(), dataStoreUserProvider.get());
  }

  public static SpeakingViewModel_Factory create(Provider<App> appProvider,
      Provider<SpeakingUseCase> speakingUseCaseProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new SpeakingViewModel_Factory(appProvider, speakingUseCaseProvider, dataStoreUserProvider);
  }

  /**
   * Takes dependencies that are already resolved instead of providers, so a caller that holds them
   * can build the view model directly.
   */
  public static SpeakingViewModel newInstance(App app, SpeakingUseCase speakingUseCase,
      DataStoreUser dataStoreUser) {
    return new SpeakingViewModel(app, speakingUseCase, dataStoreUser);
  }
}
