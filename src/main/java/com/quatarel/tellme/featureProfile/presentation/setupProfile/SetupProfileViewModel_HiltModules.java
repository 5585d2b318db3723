/*
 * Adds SetupProfileViewModel to two Dagger map multibindings under the same lazy class key:
 * KeyModule's provide contributes the constant true, and BindsModule's abstract binds method maps
 * that key to the view model upcast to ViewModel.
 */
package com.quatarel.tellme.featureProfile.presentation.setupProfile;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SetupProfileViewModel_HiltModules {
  private SetupProfileViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SetupProfileViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SetupProfileViewModel.class)
    public abstract ViewModel binds(SetupProfileViewModel vm);
  }
}
