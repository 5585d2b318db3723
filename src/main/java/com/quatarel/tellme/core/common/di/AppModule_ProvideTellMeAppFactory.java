/*
 * Turns a Context into App by passing it to AppModule.provideTellMeApp. get() resolves the Context
 * from its provider on each call, and the static method rejects a null result.
 */
package com.quatarel.tellme.core.common.di;

import android.content.Context;

import com.quatarel.tellme.core.common.App;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideTellMeAppFactory implements Factory<App> {
  private final Provider<Context> appProvider;

  public AppModule_ProvideTellMeAppFactory(Provider<Context> appProvider) {
    this.appProvider = appProvider;
  }

  @Override
  public App get() {
    return provideTellMeApp(appProvider.get());
  }

  public static AppModule_ProvideTellMeAppFactory create(Provider<Context> appProvider) {
    return new AppModule_ProvideTellMeAppFactory(appProvider);
  }

  public static App provideTellMeApp(Context app) {
    // checkNotNullFromProvides throws when AppModule returns null, so a caller of this method
    // always gets an App.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideTellMeApp(app));
  }
}
