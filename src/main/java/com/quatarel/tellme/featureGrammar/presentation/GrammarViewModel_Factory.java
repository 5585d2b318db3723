/*
 * Builds GrammarViewModel objects for Dagger from three providers: App, GrammarUseCase and
 * GlossaryUseCase. create keeps the providers in a new factory. On each get call it resolves one
 * value from every provider and passes them, in that order, to newInstance, which calls the
 * constructor.
 */
package com.quatarel.tellme.featureGrammar.presentation;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase;
import com.quatarel.tellme.featureGrammar.domain.useCase.GrammarUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * This factory keeps no state besides the three providers.
 */
public final class GrammarViewModel_Factory implements Factory<GrammarViewModel> {
  private final Provider<App> appProvider;

  private final Provider<GrammarUseCase> grammarUseCaseProvider;

  private final Provider<GlossaryUseCase> glossaryUseCaseProvider;

  public GrammarViewModel_Factory(Provider<App> appProvider,
      Provider<GrammarUseCase> grammarUseCaseProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    this.appProvider = appProvider;
    this.grammarUseCaseProvider = grammarUseCaseProvider;
    this.glossaryUseCaseProvider = glossaryUseCaseProvider;
  }

  /**
   * Returns a new view model per call. The three providers are queried left to right, so any side
   * effects of resolving them happen in App, GrammarUseCase, GlossaryUseCase order.
   */
  @Override
  public GrammarViewModel get() {
    return newInstance(appProvider.get(), grammarUseCaseProvider.get(), glossaryUseCaseProvider.get());
  }

  public static GrammarViewModel_Factory create(Provider<App> appProvider,
      Provider<GrammarUseCase> grammarUseCaseProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    return new GrammarViewModel_Factory(appProvider, grammarUseCaseProvider, glossaryUseCaseProvider);
  }

  /**
   * The parameter order here must match the constructor signature. Two use case types sit next to
   * each other, so keep them in this order when editing.
   */
  public static GrammarViewModel newInstance(App app, GrammarUseCase grammarUseCase,
      GlossaryUseCase glossaryUseCase) {
    return new GrammarViewModel(app, grammarUseCase, glossaryUseCase);
  }
}
