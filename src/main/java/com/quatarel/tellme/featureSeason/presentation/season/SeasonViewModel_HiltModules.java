/*
 * Declares two Dagger map contributions under the same lazy class key for SeasonViewModel.
 * BindsModule maps the key to the view model, typed as ViewModel, and KeyModule maps the same key
 * to a boolean.
 */
package com.quatarel.tellme.featureSeason.presentation.season;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register {@link SeasonViewModel} in the ViewModel map.
 */
public final class SeasonViewModel_HiltModules {
  /**
   * Private so the outer class acts only as a holder for the two nested modules.
   */
  private SeasonViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SeasonViewModel.class)
    public abstract ViewModel binds(SeasonViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SeasonViewModel.class)
    public static boolean provide() {
      // The value is always true, so this entry records nothing beyond the key's presence.
      return true;
    }
  }
}
