/*
 * Registers GrammarViewModel in two Dagger map multibindings keyed by the view model class.
 * BindsModule maps it to the instance as a ViewModel, and KeyModule maps the same key to true.
 */
package com.quatarel.tellme.featureGrammar.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GrammarViewModel_HiltModules {
  private GrammarViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Both map entries use the same class key, so the ViewModel map and the Boolean map line up
     * entry for entry.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GrammarViewModel.class)
    public abstract ViewModel binds(GrammarViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GrammarViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
