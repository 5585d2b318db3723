/*
 * Builds a BookmarkedGrammarListViewModel for Dagger by reading an App and a GlossaryUseCase from
 * the two providers it holds and passing them to the view model's constructor. The providers are
 * kept from construction onward and queried again on every get call, so each call creates a fresh
 * view model.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkedGrammarListViewModel_Factory implements Factory<BookmarkedGrammarListViewModel> {
  private final Provider<App> appProvider;

  private final Provider<GlossaryUseCase> glossaryUseCaseProvider;

  public BookmarkedGrammarListViewModel_Factory(Provider<App> appProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    this.appProvider = appProvider;
    this.glossaryUseCaseProvider = glossaryUseCaseProvider;
  }

  @Override
  public BookmarkedGrammarListViewModel get() {
    return newInstance(appProvider.get(), glossaryUseCaseProvider.get());
  }

  public static BookmarkedGrammarListViewModel_Factory create(Provider<App> appProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    return new BookmarkedGrammarListViewModel_Factory(appProvider, glossaryUseCaseProvider);
  }

  /**
   * Static path that bypasses the providers, for callers that already hold both dependencies.
   */
  public static BookmarkedGrammarListViewModel newInstance(App app,
      GlossaryUseCase glossaryUseCase) {
    return new BookmarkedGrammarListViewModel(app, glossaryUseCase);
  }
}
