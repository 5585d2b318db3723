/*
 * Obtains LeagueDao from TellMeDB through DatabaseModule.provideLeagueDao. get() resolves the
 * database from its provider, and the static provide method forwards it to the module and throws
 * if the module returns null.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.local.TellMeDB;
import com.quatarel.tellme.featureLeague.data.local.dao.LeagueDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideLeagueDaoFactory implements Factory<LeagueDao> {
  private final Provider<TellMeDB> tellMeDBProvider;

  public DatabaseModule_ProvideLeagueDaoFactory(Provider<TellMeDB> tellMeDBProvider) {
    this.tellMeDBProvider = tellMeDBProvider;
  }

  @Override
  public LeagueDao get() {
    // Each call fetches TellMeDB again from the provider; this factory holds no DAO of its own.
    return provideLeagueDao(tellMeDBProvider.get());
  }

  public static DatabaseModule_ProvideLeagueDaoFactory create(Provider<TellMeDB> tellMeDBProvider) {
    return new DatabaseModule_ProvideLeagueDaoFactory(tellMeDBProvider);
  }

  public static LeagueDao provideLeagueDao(TellMeDB tellMeDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideLeagueDao(tellMeDB));
  }
}
