/*
 * Dagger Factory<Boolean> over AssessmentViewModel_HiltModules.KeyModule.provide(); get() boxes
 * the result, which is always true.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessment;

import dagger.internal.Factory;

public final class AssessmentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  /**
   * Every call returns the same instance, which InstanceHolder's class initialization creates
   * lazily.
   */
  public static AssessmentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AssessmentViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final AssessmentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AssessmentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
