/*
 * Wraps KeyModule.provide for WaitingResponseViewModel as a Factory of Boolean, so get and provide
 * both return true.
 */
package com.quatarel.tellme.featureLesson.common;

import dagger.internal.Factory;

public final class WaitingResponseViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WaitingResponseViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WaitingResponseViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder builds the shared instance lazily, on the first create call, and JVM class
   * initialization makes sure it is built only once.
   */
  private static final class InstanceHolder {
    private static final WaitingResponseViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WaitingResponseViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
