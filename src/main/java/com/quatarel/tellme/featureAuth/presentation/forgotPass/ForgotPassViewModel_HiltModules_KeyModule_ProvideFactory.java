/*
 * Wraps KeyModule.provide() in a stateless Dagger Factory of Boolean, served as one shared
 * instance.
 */
package com.quatarel.tellme.featureAuth.presentation.forgotPass;

import dagger.internal.Factory;

public final class ForgotPassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ForgotPassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ForgotPassViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is created once, when create() first loads this holder class; JVM class
   * initialisation guarantees that single construction.
   */
  private static final class InstanceHolder {
    private static final ForgotPassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ForgotPassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
