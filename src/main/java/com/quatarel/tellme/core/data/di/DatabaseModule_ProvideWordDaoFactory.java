/*
 * Obtains WordDao from TellMeDB through DatabaseModule.provideWordDao. get() resolves the database
 * from its provider and passes it to the static provide method, which throws rather than return
 * null.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.local.TellMeDB;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.WordDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideWordDaoFactory implements Factory<WordDao> {
  private final Provider<TellMeDB> tellMeDBProvider;

  public DatabaseModule_ProvideWordDaoFactory(Provider<TellMeDB> tellMeDBProvider) {
    this.tellMeDBProvider = tellMeDBProvider;
  }

  @Override
  public WordDao get() {
    // The database is fetched anew on each call; this factory keeps no WordDao between calls.
    return provideWordDao(tellMeDBProvider.get());
  }

  public static DatabaseModule_ProvideWordDaoFactory create(Provider<TellMeDB> tellMeDBProvider) {
    return new DatabaseModule_ProvideWordDaoFactory(tellMeDBProvider);
  }

  public static WordDao provideWordDao(TellMeDB tellMeDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideWordDao(tellMeDB));
  }
}
