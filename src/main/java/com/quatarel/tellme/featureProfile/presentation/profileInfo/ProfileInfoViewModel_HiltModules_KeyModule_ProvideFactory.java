/*
 * Exposes ProfileInfoViewModel_HiltModules.KeyModule.provide as a Dagger Factory of Boolean; get
 * boxes the static provide result, and create always returns one shared instance.
 */
package com.quatarel.tellme.featureProfile.presentation.profileInfo;

import dagger.internal.Factory;

public final class ProfileInfoViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProfileInfoViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProfileInfoViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class defers building the single instance until create first touches it.
   */
  private static final class InstanceHolder {
    private static final ProfileInfoViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProfileInfoViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
