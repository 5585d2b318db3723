/*
 * Registers ProfileInfoViewModel under its class, held as a lazy key, in two Dagger map
 * multibindings: KeyModule contributes a boolean true entry, and BindsModule binds the view model
 * itself as a ViewModel entry.
 */
package com.quatarel.tellme.featureProfile.presentation.profileInfo;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ProfileInfoViewModel_HiltModules {
  private ProfileInfoViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProfileInfoViewModel.class)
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
    @LazyClassKey(ProfileInfoViewModel.class)
    public abstract ViewModel binds(ProfileInfoViewModel vm);
  }
}
