/*
 * Declares two Dagger modules that both key on ChooseLevelViewModel. BindsModule maps the class to
 * the view model as a ViewModel, and KeyModule maps the same class to true.
 */
package com.quatarel.tellme.featureAssessment.presentation.chooseLevel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ChooseLevelViewModel_HiltModules {
  private ChooseLevelViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This abstract method has no body, so Dagger maps the class key to the injected
     * ChooseLevelViewModel, typed as ViewModel.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ChooseLevelViewModel.class)
    public abstract ViewModel binds(ChooseLevelViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ChooseLevelViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
