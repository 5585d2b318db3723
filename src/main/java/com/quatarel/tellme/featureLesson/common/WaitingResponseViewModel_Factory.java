/*
 * Builds WaitingResponseViewModel objects for dependency injection: the factory keeps a Provider
 * of App, and each get call pulls an App from it and passes it to newInstance, which calls the
 * view model's constructor.
 */
package com.quatarel.tellme.featureLesson.common;

import com.quatarel.tellme.core.common.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WaitingResponseViewModel_Factory implements Factory<WaitingResponseViewModel> {
  private final Provider<App> appProvider;

  public WaitingResponseViewModel_Factory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public WaitingResponseViewModel get() {
    return newInstance(appProvider.get());
  }

  public static WaitingResponseViewModel_Factory create(Provider<App> appProvider) {
    return new WaitingResponseViewModel_Factory(appProvider);
  }

  public static WaitingResponseViewModel newInstance(App app) {
    return new WaitingResponseViewModel(app);
  }
}
