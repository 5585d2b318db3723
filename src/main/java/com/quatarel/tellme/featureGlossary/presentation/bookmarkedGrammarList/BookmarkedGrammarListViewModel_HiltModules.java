/*
 * Registers BookmarkedGrammarListViewModel in two Dagger map multibindings keyed by its class.
 * BindsModule puts the view model itself into a map of ViewModel, and KeyModule puts a true flag
 * under the same key, marking the class as having an injectable binding.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BookmarkedGrammarListViewModel_HiltModules {
  /**
   * Private constructor: the outer class only groups the two modules.
   */
  private BookmarkedGrammarListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BookmarkedGrammarListViewModel.class)
    public abstract ViewModel binds(BookmarkedGrammarListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BookmarkedGrammarListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
