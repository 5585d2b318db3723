/*
 * Supplies the KeyModule flag for GrammarListViewModel as a Dagger Factory of Boolean. get boxes
 * the value from provide, which forwards to KeyModule.provide and so is true.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarList;

import dagger.internal.Factory;

public final class GrammarListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GrammarListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GrammarListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class builds INSTANCE on the first create call, and JVM class initialization makes
   * that single construction thread-safe.
   */
  private static final class InstanceHolder {
    private static final GrammarListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GrammarListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
