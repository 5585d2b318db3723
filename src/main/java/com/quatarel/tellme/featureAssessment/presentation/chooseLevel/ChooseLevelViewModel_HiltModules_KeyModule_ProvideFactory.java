/*
 * Exposes KeyModule.provide() as a Dagger Factory of Boolean; because the factory keeps no state,
 * one shared instance serves every create() call.
 */
package com.quatarel.tellme.featureAssessment.presentation.chooseLevel;

import dagger.internal.Factory;

public final class ChooseLevelViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ChooseLevelViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ChooseLevelViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * This holder is initialised lazily, so the instance is built when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final ChooseLevelViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ChooseLevelViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
