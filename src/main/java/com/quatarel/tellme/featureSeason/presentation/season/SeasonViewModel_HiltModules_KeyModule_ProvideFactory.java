/*
 * Wraps KeyModule's constant true in a Factory<Boolean>. get() and the static provide() both end
 * in KeyModule.provide(), and create() always returns the one shared instance held below.
 */
package com.quatarel.tellme.featureSeason.presentation.season;

import dagger.internal.Factory;

/**
 * Singleton factory for the map-key marker provided by
 * {@link SeasonViewModel_HiltModules.KeyModule}.
 */
public final class SeasonViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // Autoboxes the primitive true into a Boolean.
    return provide();
  }

  public static SeasonViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SeasonViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The JVM initializes this holder class only when create() first reads INSTANCE, so the
   * singleton is created lazily and without locking.
   */
  private static final class InstanceHolder {
    private static final SeasonViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SeasonViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
