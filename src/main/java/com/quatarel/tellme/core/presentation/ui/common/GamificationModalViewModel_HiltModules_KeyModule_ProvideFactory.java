/*
 * Wraps KeyModule.provide() in a Dagger Factory<Boolean>; get() and the static provide() both
 * delegate to it, so each returns true.
 */
package com.quatarel.tellme.core.presentation.ui.common;

import dagger.internal.Factory;

public final class GamificationModalViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GamificationModalViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GamificationModalViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the JVM creates the single shared instance the first time create() touches this
   * class, and class initialization makes that thread-safe.
   */
  private static final class InstanceHolder {
    private static final GamificationModalViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GamificationModalViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
