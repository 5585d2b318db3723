/*
 * Exposes KeyModule.provide for ListeningViewModel as a Factory of Boolean, so both get and
 * provide return true.
 */
package com.quatarel.tellme.featureLesson.listening.presentation;

import dagger.internal.Factory;

public final class ListeningViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ListeningViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ListeningViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the single instance only when create first touches it, and class
   * initialization runs that creation once.
   */
  private static final class InstanceHolder {
    private static final ListeningViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ListeningViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
