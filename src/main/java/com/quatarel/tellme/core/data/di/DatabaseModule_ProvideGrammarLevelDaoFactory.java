/*
 * Obtains GrammarLevelDao from TellMeDB through DatabaseModule.provideGrammarLevelDao. get()
 * resolves the database from its provider and passes it to the static provide method, which throws
 * rather than return a null DAO.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.local.TellMeDB;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarLevelDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideGrammarLevelDaoFactory implements Factory<GrammarLevelDao> {
  private final Provider<TellMeDB> tellMeDBProvider;

  public DatabaseModule_ProvideGrammarLevelDaoFactory(Provider<TellMeDB> tellMeDBProvider) {
    this.tellMeDBProvider = tellMeDBProvider;
  }

  @Override
  public GrammarLevelDao get() {
    // Nothing is cached: each call re-resolves TellMeDB and asks the module again, so repeated
    // calls share a DAO only if the module returns the same one.
    return provideGrammarLevelDao(tellMeDBProvider.get());
  }

  public static DatabaseModule_ProvideGrammarLevelDaoFactory create(Provider<TellMeDB> tellMeDBProvider) {
    return new DatabaseModule_ProvideGrammarLevelDaoFactory(tellMeDBProvider);
  }

  public static GrammarLevelDao provideGrammarLevelDao(TellMeDB tellMeDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideGrammarLevelDao(tellMeDB));
  }
}
