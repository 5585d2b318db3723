/*
 * Adapts the LeagueViewModel key flag to Dagger's Factory interface, with create() always
 * returning the same stateless instance.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main;

import dagger.internal.Factory;

public final class LeagueViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static LeagueViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return LeagueViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy singleton through the holder idiom: the instance is built when create() first loads this
   * class.
   */
  private static final class InstanceHolder {
    private static final LeagueViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new LeagueViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
