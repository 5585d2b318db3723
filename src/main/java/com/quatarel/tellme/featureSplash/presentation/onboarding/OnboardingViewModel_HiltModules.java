/*
 * Contributes OnboardingViewModel to two Dagger maps under one lazy class key. BindsModule
 * supplies the instance, typed as ViewModel, and KeyModule supplies a boolean marker for the same
 * key.
 */
package com.quatarel.tellme.featureSplash.presentation.onboarding;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * Hilt modules that register {@link OnboardingViewModel} in the ViewModel map.
 */
public final class OnboardingViewModel_HiltModules {
  /**
   * Private constructor; this outer class only groups the two modules.
   */
  private OnboardingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(OnboardingViewModel.class)
    public abstract ViewModel binds(OnboardingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(OnboardingViewModel.class)
    public static boolean provide() {
      // Always true; only the presence of the key matters.
      return true;
    }
  }
}
