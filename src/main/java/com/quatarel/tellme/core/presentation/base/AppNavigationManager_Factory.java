/*
 * Creates AppNavigationManager with its no-argument constructor; get() builds a new manager on
 * each call.
 */
package com.quatarel.tellme.core.presentation.base;

import dagger.internal.Factory;

public final class AppNavigationManager_Factory implements Factory<AppNavigationManager> {
  @Override
  public AppNavigationManager get() {
    return newInstance();
  }

  public static AppNavigationManager_Factory create() {
    // The factory holds no state, so create() returns one shared instance.
    return InstanceHolder.INSTANCE;
  }

  public static AppNavigationManager newInstance() {
    return new AppNavigationManager();
  }

  /**
   * The nested holder class is loaded on first use, which delays building INSTANCE until create()
   * is first called.
   */
  private static final class InstanceHolder {
    private static final AppNavigationManager_Factory INSTANCE = new AppNavigationManager_Factory();
  }
}
