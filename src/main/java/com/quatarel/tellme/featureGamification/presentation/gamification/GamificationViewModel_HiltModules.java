/*
 * Registers GamificationViewModel in two Dagger map multibindings, each keyed lazily by the view
 * model's class. One map holds the instance typed as ViewModel, and the other holds a boolean
 * marker that is always true.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class GamificationViewModel_HiltModules {
  private GamificationViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This is an abstract binding: Dagger supplies the injected GamificationViewModel as the
     * ViewModel value for its class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(GamificationViewModel.class)
    public abstract ViewModel binds(GamificationViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(GamificationViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
