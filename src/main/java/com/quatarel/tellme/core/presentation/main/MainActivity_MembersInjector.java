/*
 * Fills MainActivity's injected fields from three providers: FirebaseCrashlytics, DataStoreTellMe
 * and NavigationManager. injectMembers fetches each value and hands it to a static setter, and
 * each setter can also be called on its own. The activity must already exist, because the fields
 * are set on the given instance rather than passed to a constructor.
 */
package com.quatarel.tellme.core.presentation.main;

import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe;
import com.quatarel.tellme.core.presentation.base.NavigationManager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<FirebaseCrashlytics> crashlyticsProvider;

  private final Provider<DataStoreTellMe> dataStoreTellMeProvider;

  private final Provider<NavigationManager> navigationManagerProvider;

  public MainActivity_MembersInjector(Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<DataStoreTellMe> dataStoreTellMeProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    this.crashlyticsProvider = crashlyticsProvider;
    this.dataStoreTellMeProvider = dataStoreTellMeProvider;
    this.navigationManagerProvider = navigationManagerProvider;
  }

  public static MembersInjector<MainActivity> create(
      Provider<FirebaseCrashlytics> crashlyticsProvider,
      Provider<DataStoreTellMe> dataStoreTellMeProvider,
      Provider<NavigationManager> navigationManagerProvider) {
    return new MainActivity_MembersInjector(crashlyticsProvider, dataStoreTellMeProvider, navigationManagerProvider);
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // Fields are filled in declaration order, crashlytics first and navigationManager last, and
    // every provider is queried on each injectMembers call.
    injectCrashlytics(instance, crashlyticsProvider.get());
    injectDataStoreTellMe(instance, dataStoreTellMeProvider.get());
    injectNavigationManager(instance, navigationManagerProvider.get());
  }

  /**
   * Assigns the field directly from another class, so MainActivity's crashlytics field must be
   * visible within the package and not private.
   */
  public static void injectCrashlytics(MainActivity instance, FirebaseCrashlytics crashlytics) {
    instance.crashlytics = crashlytics;
  }

  public static void injectDataStoreTellMe(MainActivity instance,
      DataStoreTellMe dataStoreTellMe) {
    // Replaces any earlier value; calling injectMembers again overwrites the field with whatever
    // the provider returns at that point.
    instance.dataStoreTellMe = dataStoreTellMe;
  }

  public static void injectNavigationManager(MainActivity instance,
      NavigationManager navigationManager) {
    // The field's type is NavigationManager, so the object the provider returns is stored as that
    // type.
    instance.navigationManager = navigationManager;
  }
}
