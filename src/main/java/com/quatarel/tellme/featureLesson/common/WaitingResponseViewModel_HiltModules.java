/*
 * Registers WaitingResponseViewModel through two Dagger modules: BindsModule adds it to a map of
 * ViewModel bindings keyed by its class, and KeyModule adds a true value under that same class key
 * to a map of booleans.
 */
package com.quatarel.tellme.featureLesson.common;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WaitingResponseViewModel_HiltModules {
  private WaitingResponseViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WaitingResponseViewModel.class)
    public abstract ViewModel binds(WaitingResponseViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WaitingResponseViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
