/*
 * Contributes LeagueViewModel to Hilt's maps under one class key. BindsModule exposes the
 * ViewModel as a ViewModel value, and KeyModule adds a constant flag under that same key.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LeagueViewModel_HiltModules {
  private LeagueViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LeagueViewModel.class)
    public abstract ViewModel binds(LeagueViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * Always true; what counts is that the key is present.
     */
    @Provides
    @IntoMap
    @LazyClassKey(LeagueViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
