/*
 * Places WordListViewModel into two Dagger maps keyed by its class. BindsModule maps the class to
 * the view model as a ViewModel, and KeyModule maps the same class to the constant true.
 */
package com.quatarel.tellme.featureGlossary.presentation.wordList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Uninstantiable holder for the two nested modules; only the nested modules carry bindings.
 */
public final class WordListViewModel_HiltModules {
  private WordListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WordListViewModel.class)
    public abstract ViewModel binds(WordListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WordListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
