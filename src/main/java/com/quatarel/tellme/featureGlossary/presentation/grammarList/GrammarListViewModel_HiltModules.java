/*
 * Registers GrammarListViewModel in two Dagger map multibindings under the same class key.
 * BindsModule puts the view model into a map of ViewModel, and KeyModule puts a true flag into a
 * map of Boolean.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GrammarListViewModel_HiltModules {
  private GrammarListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(GrammarListViewModel.class)
    public abstract ViewModel binds(GrammarListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GrammarListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
