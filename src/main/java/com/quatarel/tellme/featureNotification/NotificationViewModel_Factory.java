/*
 * Creates NotificationViewModel objects for Dagger from a stored App provider; get resolves the
 * provider and hands the App to newInstance, which calls the constructor.
 */
package com.quatarel.tellme.featureNotification;

import com.quatarel.tellme.core.common.App;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<App> appProvider;

  public NotificationViewModel_Factory(Provider<App> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public NotificationViewModel get() {
    // The provider is asked on every call, so each get yields a new view model.
    return newInstance(appProvider.get());
  }

  public static NotificationViewModel_Factory create(Provider<App> appProvider) {
    return new NotificationViewModel_Factory(appProvider);
  }

  public static NotificationViewModel newInstance(App app) {
    return new NotificationViewModel(app);
  }
}
