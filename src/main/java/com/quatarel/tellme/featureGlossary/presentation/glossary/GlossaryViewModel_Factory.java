/*
 * Supplies GlossaryViewModel instances to Dagger by combining an App and a GlossaryUseCase taken
 * from stored providers. The get method reads both providers each time and calls newInstance,
 * which passes them to the view model constructor.
 */
package com.quatarel.tellme.featureGlossary.presentation.glossary;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GlossaryViewModel_Factory implements Factory<GlossaryViewModel> {
  private final Provider<App> appProvider;

  private final Provider<GlossaryUseCase> glossaryUseCaseProvider;

  public GlossaryViewModel_Factory(Provider<App> appProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    this.appProvider = appProvider;
    this.glossaryUseCaseProvider = glossaryUseCaseProvider;
  }

  @Override
  public GlossaryViewModel get() {
    return newInstance(appProvider.get(), glossaryUseCaseProvider.get());
  }

  /**
   * Builds a factory around the two providers without calling them.
   */
  public static GlossaryViewModel_Factory create(Provider<App> appProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    return new GlossaryViewModel_Factory(appProvider, glossaryUseCaseProvider);
  }

  /**
   * Direct construction path for callers that already have both dependencies.
   */
  public static GlossaryViewModel newInstance(App app, GlossaryUseCase glossaryUseCase) {
    return new GlossaryViewModel(app, glossaryUseCase);
  }
}
