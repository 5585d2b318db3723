/*
 * Registers SpeakingViewModel through two Dagger modules: BindsModule places it in a ViewModel map
 * keyed by its class, and KeyModule places a true value under the same class key in a boolean map.
 */
package com.quatarel.tellme.featureLesson.speaking.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class SpeakingViewModel_HiltModules {
  private SpeakingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(SpeakingViewModel.class)
    public abstract ViewModel binds(SpeakingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(SpeakingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
