/*
 * Wraps the reset-password KeyModule entry as a Factory of Boolean whose get boxes provide, which
 * always returns true via KeyModule.
 */
package com.quatarel.tellme.featureAuth.presentation.resetPass;

import dagger.internal.Factory;

public final class ResetPassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ResetPassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ResetPassViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The single shared factory that create returns; it is built by the JVM on first access.
   */
  private static final class InstanceHolder {
    private static final ResetPassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ResetPassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
