/*
 * Adapts SetupProfileViewModel_HiltModules.KeyModule.provide to Dagger's Factory interface; get
 * boxes its boolean to Boolean, and create hands out a single shared factory object.
 */
package com.quatarel.tellme.featureProfile.presentation.setupProfile;

import dagger.internal.Factory;

public final class SetupProfileViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static SetupProfileViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return SetupProfileViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Built on the first create call through class initialization of this holder.
   */
  private static final class InstanceHolder {
    private static final SetupProfileViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new SetupProfileViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
