/*
 * Opens TellMeDB through DatabaseModule.provideAppDatabase, given a Context that get() resolves
 * from its provider. The static provide method can also be called with a Context already in hand,
 * and it throws if the module returns null.
 */
package com.quatarel.tellme.core.data.di;

import android.content.Context;

import com.quatarel.tellme.core.data.local.TellMeDB;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideAppDatabaseFactory implements Factory<TellMeDB> {
  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideAppDatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public TellMeDB get() {
    // No caching: every get() calls the module method again, so sharing one database object
    // depends on what provideAppDatabase returns.
    return provideAppDatabase(contextProvider.get());
  }

  public static DatabaseModule_ProvideAppDatabaseFactory create(Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideAppDatabaseFactory(contextProvider);
  }

  public static TellMeDB provideAppDatabase(Context context) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideAppDatabase(context));
  }
}
