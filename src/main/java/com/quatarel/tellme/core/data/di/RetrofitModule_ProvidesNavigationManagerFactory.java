/*
 * Supplies NavigationManager with no dependencies: get() calls the module's
 * providesNavigationManager directly and null-checks the result, and create always returns one
 * shared factory instance.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.presentation.base.NavigationManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvidesNavigationManagerFactory implements Factory<NavigationManager> {
  @Override
  public NavigationManager get() {
    return providesNavigationManager();
  }

  public static RetrofitModule_ProvidesNavigationManagerFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static NavigationManager providesNavigationManager() {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesNavigationManager());
  }

  /**
   * The JVM initializes this holder class only on first access to INSTANCE, which creates the
   * single factory lazily and thread-safely without locking; get() still calls the module on every
   * call.
   */
  private static final class InstanceHolder {
    private static final RetrofitModule_ProvidesNavigationManagerFactory INSTANCE = new RetrofitModule_ProvidesNavigationManagerFactory();
  }
}
