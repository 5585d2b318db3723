/*
 * Turns KeyModule's constant true into a Dagger Factory of Boolean, and get boxes the static
 * provide result.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarLeves;

import dagger.internal.Factory;

public final class GrammarLevelsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GrammarLevelsViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GrammarLevelsViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder class: its instance is created when create first loads it, and the JVM runs that
   * creation once.
   */
  private static final class InstanceHolder {
    private static final GrammarLevelsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GrammarLevelsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
