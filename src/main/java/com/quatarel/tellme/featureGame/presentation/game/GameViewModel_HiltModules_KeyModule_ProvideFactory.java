/*
 * Presents the Game key-module boolean as a Factory. get() boxes provide(), which forwards to
 * KeyModule.provide() and so always returns true.
 */
package com.quatarel.tellme.featureGame.presentation.game;

import dagger.internal.Factory;

public final class GameViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static GameViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return GameViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder defers building the one shared factory until create() first reads INSTANCE, because
   * class initialization runs only once.
   */
  private static final class InstanceHolder {
    private static final GameViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new GameViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
