/*
 * Creates GameViewModel instances for Dagger from a single App provider. get() reads that provider
 * and forwards the result to newInstance. Callers can also use the static create and newInstance
 * methods.
 */
package com.quatarel.tellme.featureGame.presentation.game;

import com.quatarel.tellme.core.common.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GameViewModel_Factory implements Factory<GameViewModel> {
  private final Provider<App> appProvider;

  public GameViewModel_Factory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public GameViewModel get() {
    return newInstance(appProvider.get());
  }

  public static GameViewModel_Factory create(Provider<App> appProvider) {
    return new GameViewModel_Factory(appProvider);
  }

  /**
   * This is the only call to the GameViewModel constructor, so keep its parameter list matched to
   * that constructor.
   */
  public static GameViewModel newInstance(App app) {
    return new GameViewModel(app);
  }
}
