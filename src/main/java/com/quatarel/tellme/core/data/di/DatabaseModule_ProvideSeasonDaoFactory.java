/*
 * Obtains SeasonDao from TellMeDB through DatabaseModule.provideSeasonDao. get() resolves the
 * database from its provider and passes it on to the static provide method, which rejects a null
 * DAO by throwing.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.local.TellMeDB;
import com.quatarel.tellme.featureSeason.data.local.dao.SeasonDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSeasonDaoFactory implements Factory<SeasonDao> {
  private final Provider<TellMeDB> tellMeDBProvider;

  public DatabaseModule_ProvideSeasonDaoFactory(Provider<TellMeDB> tellMeDBProvider) {
    this.tellMeDBProvider = tellMeDBProvider;
  }

  @Override
  public SeasonDao get() {
    // The database provider is asked on each call, and nothing is stored between calls.
    return provideSeasonDao(tellMeDBProvider.get());
  }

  public static DatabaseModule_ProvideSeasonDaoFactory create(Provider<TellMeDB> tellMeDBProvider) {
    return new DatabaseModule_ProvideSeasonDaoFactory(tellMeDBProvider);
  }

  public static SeasonDao provideSeasonDao(TellMeDB tellMeDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSeasonDao(tellMeDB));
  }
}
