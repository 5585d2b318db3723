/*
 * Builds GrammarListViewModel objects for Dagger from two injected providers. create stores the
 * providers in a new factory. Each get call then takes one App and one GlossaryUseCase from them
 * and passes both to newInstance, which calls the view model constructor.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarList;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GrammarListViewModel_Factory implements Factory<GrammarListViewModel> {
  private final Provider<App> appProvider;

  private final Provider<GlossaryUseCase> glossaryUseCaseProvider;

  public GrammarListViewModel_Factory(Provider<App> appProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    this.appProvider = appProvider;
    this.glossaryUseCaseProvider = glossaryUseCaseProvider;
  }

  /**
   * Every call constructs a fresh view model. Whether the App and GlossaryUseCase it receives are
   * shared depends only on how their providers are scoped.
   */
  @Override
  public GrammarListViewModel get() {
    return newInstance(appProvider.get(), glossaryUseCaseProvider.get());
  }

  public static GrammarListViewModel_Factory create(Provider<App> appProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    return new GrammarListViewModel_Factory(appProvider, glossaryUseCaseProvider);
  }

  /**
   * Static so code that already holds both dependencies can build the view model without a
   * factory.
   */
  public static GrammarListViewModel newInstance(App app, GlossaryUseCase glossaryUseCase) {
    return new GrammarListViewModel(app, glossaryUseCase);
  }
}
