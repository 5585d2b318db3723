/*
 * Supplies the KeyModule's constant true to Dagger through a stateless, shared factory, and get()
 * boxes the boolean returned by the module into a Boolean.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail;

import dagger.internal.Factory;

public final class AssessmentResultDetailViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AssessmentResultDetailViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AssessmentResultDetailViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is created on the first create() call, and JVM class initialisation
   * makes that creation happen once.
   */
  private static final class InstanceHolder {
    private static final AssessmentResultDetailViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AssessmentResultDetailViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
