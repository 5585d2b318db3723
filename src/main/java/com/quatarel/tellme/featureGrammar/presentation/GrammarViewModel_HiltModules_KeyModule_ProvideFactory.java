/*
 * Exposes the true flag from KeyModule for GrammarViewModel as a Dagger Factory of Boolean. get
 * boxes provide's result, and provide simply forwards to KeyModule.provide.
 */
package com.quatarel.tellme.featureGrammar.presentation;

import dagger.internal.Factory;

public final class GrammarViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GrammarViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GrammarViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created once, on first access through create.
   */
  private static final class InstanceHolder {
    private static final GrammarViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GrammarViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
