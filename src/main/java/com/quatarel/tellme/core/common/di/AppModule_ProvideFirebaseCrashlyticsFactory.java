/*
 * Supplies FirebaseCrashlytics through AppModule's provider method. It needs no inputs, so
 * create() hands every caller the one shared factory object, and get() forwards to the static
 * provide method.
 */
package com.quatarel.tellme.core.common.di;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_ProvideFirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  @Override
  public FirebaseCrashlytics get() {
    return provideFirebaseCrashlytics();
  }

  public static AppModule_ProvideFirebaseCrashlyticsFactory create() {
    // The holder class is initialised the first time this line reads it, so the single factory
    // object is created on first use.
    return InstanceHolder.INSTANCE;
  }

  public static FirebaseCrashlytics provideFirebaseCrashlytics() {
    // Throws instead of returning when AppModule yields null, so callers never receive a null
    // instance.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideFirebaseCrashlytics());
  }

  private static final class InstanceHolder {
    private static final AppModule_ProvideFirebaseCrashlyticsFactory INSTANCE = new AppModule_ProvideFirebaseCrashlyticsFactory();
  }
}
