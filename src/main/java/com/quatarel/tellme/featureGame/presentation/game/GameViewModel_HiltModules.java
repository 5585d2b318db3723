/*
 * Adds GameViewModel to two Dagger map multibindings, each keyed lazily by its class. One entry
 * holds the view model as a ViewModel, and the other holds a constant true marker.
 */
package com.quatarel.tellme.featureGame.presentation.game;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GameViewModel_HiltModules {
  private GameViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * The method has no body, because Dagger takes the injected GameViewModel as this map entry's
     * ViewModel value.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GameViewModel.class)
    public abstract ViewModel binds(GameViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GameViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
