/*
 * Serves the OTP KeyModule value as a Factory of Boolean; get boxes provide, which forwards to
 * KeyModule.provide and so is always true.
 */
package com.quatarel.tellme.featureAuth.presentation.otp;

import dagger.internal.Factory;

public final class OTPViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OTPViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OTPViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holds the single shared factory, created by the JVM on first access, which create hands out
   * every time.
   */
  private static final class InstanceHolder {
    private static final OTPViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OTPViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
