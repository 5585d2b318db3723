/*
 * Factory<Boolean> around AssessmentOptionViewModel_HiltModules.KeyModule.provide(); both get()
 * and the static provide() yield true on every call.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentOption;

import dagger.internal.Factory;

public final class AssessmentOptionViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static AssessmentOptionViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return AssessmentOptionViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Initialized lazily on first use of create(); the JVM's class initialization guarantees a
   * single instance across threads.
   */
  private static final class InstanceHolder {
    private static final AssessmentOptionViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new AssessmentOptionViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
