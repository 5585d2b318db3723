/*
 * Registers WritingViewModel through two Dagger modules: BindsModule binds it into a ViewModel map
 * keyed by its class, and KeyModule binds a true value under the same class key into a boolean
 * map.
 */
package com.quatarel.tellme.featureLesson.writing.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WritingViewModel_HiltModules {
  private WritingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WritingViewModel.class)
    public abstract ViewModel binds(WritingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WritingViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
