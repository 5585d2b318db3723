/*
 * Registers SettingsViewModel twice under one lazy class key. BindsModule maps the key to the view
 * model instance, typed as ViewModel, and KeyModule maps the same key to a boolean marker.
 */
package com.quatarel.tellme.featureSettings.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register {@link SettingsViewModel} in the ViewModel map.
 */
public final class SettingsViewModel_HiltModules {
  /**
   * Not instantiable; only the nested module classes are used.
   */
  private SettingsViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    public abstract ViewModel binds(SettingsViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SettingsViewModel.class)
    public static boolean provide() {
      // A fixed true, so the entry carries no value beyond the key itself.
      return true;
    }
  }
}
