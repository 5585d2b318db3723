/*
 * Serves KeyModule's true flag for WordListViewModel as a Dagger Factory of Boolean. get autoboxes
 * the primitive result of provide, which delegates to KeyModule.provide.
 */
package com.quatarel.tellme.featureGlossary.presentation.wordList;

import dagger.internal.Factory;

public final class WordListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WordListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WordListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder idiom: the single factory is created when create is first called, with
   * thread-safety from class loading.
   */
  private static final class InstanceHolder {
    private static final WordListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WordListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
