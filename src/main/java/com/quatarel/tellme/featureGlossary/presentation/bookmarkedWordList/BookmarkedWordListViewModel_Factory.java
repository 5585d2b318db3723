/*
 * Creates a BookmarkedWordListViewModel on demand from two injected providers, one for App and one
 * for GlossaryUseCase. Each get call asks both providers for a value and hands them to
 * newInstance, so every call produces a separate view model.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkedWordListViewModel_Factory implements Factory<BookmarkedWordListViewModel> {
  private final Provider<App> appProvider;

  private final Provider<GlossaryUseCase> glossaryUseCaseProvider;

  public BookmarkedWordListViewModel_Factory(Provider<App> appProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    this.appProvider = appProvider;
    this.glossaryUseCaseProvider = glossaryUseCaseProvider;
  }

  @Override
  public BookmarkedWordListViewModel get() {
    return newInstance(appProvider.get(), glossaryUseCaseProvider.get());
  }

  /**
   * Static entry point that wraps the given providers in a new factory; it does not resolve them
   * yet.
   */
  public static BookmarkedWordListViewModel_Factory create(Provider<App> appProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    return new BookmarkedWordListViewModel_Factory(appProvider, glossaryUseCaseProvider);
  }

  /**
   * Constructs the view model directly from ready dependencies, with no provider lookups.
   */
  public static BookmarkedWordListViewModel newInstance(App app, GlossaryUseCase glossaryUseCase) {
    return new BookmarkedWordListViewModel(app, glossaryUseCase);
  }
}
