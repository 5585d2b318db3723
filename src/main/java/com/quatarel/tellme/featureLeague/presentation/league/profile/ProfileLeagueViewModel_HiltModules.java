/*
 * Registers ProfileLeagueViewModel with Hilt using two map contributions keyed on its class. One
 * maps the key to the ViewModel instance, and the other maps the same key to a constant true.
 */
package com.quatarel.tellme.featureLeague.presentation.league.profile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileLeagueViewModel_HiltModules {
  private ProfileLeagueViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProfileLeagueViewModel.class)
    public abstract ViewModel binds(ProfileLeagueViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * The constant value carries no data; adding the class key to the map is the point.
     */
    @Provides
    @IntoMap
    @LazyClassKey(ProfileLeagueViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
