/*
 * Registers AssessmentResultDetailViewModel with Dagger multibindings through two modules keyed by
 * the same class. One puts the view model into a map of ViewModel, and the other puts true into a
 * map of Boolean.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class AssessmentResultDetailViewModel_HiltModules {
  /**
   * The private constructor keeps this holder of nested modules from being instantiated.
   */
  private AssessmentResultDetailViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(AssessmentResultDetailViewModel.class)
    public abstract ViewModel binds(AssessmentResultDetailViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(AssessmentResultDetailViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
