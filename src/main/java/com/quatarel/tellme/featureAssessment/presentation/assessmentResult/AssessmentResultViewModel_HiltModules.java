/*
 * Registers AssessmentResultViewModel with Hilt. BindsModule contributes the view model to a
 * ViewModel map keyed by its class, and KeyModule contributes true to a boolean map under that
 * key.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResult;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AssessmentResultViewModel_HiltModules {
  /**
   * Private constructor; the class only groups the two nested modules.
   */
  private AssessmentResultViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AssessmentResultViewModel.class)
    public abstract ViewModel binds(AssessmentResultViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AssessmentResultViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
