/*
 * Places SplashViewModel into two Dagger maps keyed lazily by its class. BindsModule maps the key
 * to the view model as a ViewModel, while KeyModule maps the same key to a boolean.
 */
package com.quatarel.tellme.featureSplash.presentation.splash;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register {@link SplashViewModel} in the ViewModel map.
 */
public final class SplashViewModel_HiltModules {
  /**
   * Private so the holder itself is never created; only its nested modules serve a purpose.
   */
  private SplashViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SplashViewModel.class)
    public abstract ViewModel binds(SplashViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SplashViewModel.class)
    public static boolean provide() {
      // Constant true, so the entry adds nothing beyond marking the key as present.
      return true;
    }
  }
}
