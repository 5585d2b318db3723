/*
 * Hands Dagger the constant true from KeyModule through a factory with no fields, and create()
 * always returns the same shared instance.
 */
package com.quatarel.tellme.featureAuth.presentation.createPass;

import dagger.internal.Factory;

public final class CreatePassViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive from provide() is autoboxed to Boolean to satisfy Factory of Boolean.
    return provide();
  }

  public static CreatePassViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return CreatePassViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final CreatePassViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new CreatePassViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
