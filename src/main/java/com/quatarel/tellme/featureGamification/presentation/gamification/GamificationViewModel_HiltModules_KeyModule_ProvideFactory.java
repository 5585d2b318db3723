/*
 * Exposes the Gamification key-module boolean through the Factory interface. get() boxes the
 * static provide(), which only forwards to KeyModule.provide() and so always yields true.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification;

import dagger.internal.Factory;

public final class GamificationViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GamificationViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GamificationViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class keeps a single shared factory and creates it lazily, on the first create()
   * call, because a class's static initializer runs exactly once.
   */
  private static final class InstanceHolder {
    private static final GamificationViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GamificationViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
