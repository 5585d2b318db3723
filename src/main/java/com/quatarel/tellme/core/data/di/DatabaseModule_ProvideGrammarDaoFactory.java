/*
 * Obtains GrammarDao from TellMeDB through DatabaseModule.provideGrammarDao. get() resolves the
 * database from its provider first, then the static provide method asks the module for the DAO and
 * throws on null.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.local.TellMeDB;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideGrammarDaoFactory implements Factory<GrammarDao> {
  private final Provider<TellMeDB> tellMeDBProvider;

  public DatabaseModule_ProvideGrammarDaoFactory(Provider<TellMeDB> tellMeDBProvider) {
    this.tellMeDBProvider = tellMeDBProvider;
  }

  @Override
  public GrammarDao get() {
    // The database is fetched on every call, so the DAO is tied to whatever TellMeDB instance the
    // provider hands out at that moment.
    return provideGrammarDao(tellMeDBProvider.get());
  }

  public static DatabaseModule_ProvideGrammarDaoFactory create(Provider<TellMeDB> tellMeDBProvider) {
    return new DatabaseModule_ProvideGrammarDaoFactory(tellMeDBProvider);
  }

  public static GrammarDao provideGrammarDao(TellMeDB tellMeDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGrammarDao(tellMeDB));
  }
}
