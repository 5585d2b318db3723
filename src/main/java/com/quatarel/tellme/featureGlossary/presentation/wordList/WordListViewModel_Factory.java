/*
 * Builds WordListViewModel objects for Dagger from providers of App and GlossaryUseCase. The
 * static create method stores the providers in a new factory. Each get call pulls a current value
 * from both and forwards them to newInstance, which constructs the view model.
 */
package com.quatarel.tellme.featureGlossary.presentation.wordList;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WordListViewModel_Factory implements Factory<WordListViewModel> {
  private final Provider<App> appProvider;

  private final Provider<GlossaryUseCase> glossaryUseCaseProvider;

  public WordListViewModel_Factory(Provider<App> appProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    this.appProvider = appProvider;
    this.glossaryUseCaseProvider = glossaryUseCaseProvider;
  }

  /**
   * Produces a new WordListViewModel per call. The App is requested before the GlossaryUseCase,
   * matching constructor order.
   */
  @Override
  public WordListViewModel get() {
    return newInstance(appProvider.get(), glossaryUseCaseProvider.get());
  }

  public static WordListViewModel_Factory create(Provider<App> appProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    return new WordListViewModel_Factory(appProvider, glossaryUseCaseProvider);
  }

  /**
   * Static, so callers with ready dependencies can skip the providers entirely.
   */
  public static WordListViewModel newInstance(App app, GlossaryUseCase glossaryUseCase) {
    return new WordListViewModel(app, glossaryUseCase);
  }
}
