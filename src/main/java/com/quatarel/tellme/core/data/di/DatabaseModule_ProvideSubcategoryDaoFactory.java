/*
 * Obtains SubcategoryDao from TellMeDB through DatabaseModule.provideSubcategoryDao. get()
 * resolves the database from its provider and hands it to the static provide method, which throws
 * if the module yields null.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.local.TellMeDB;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.SubcategoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideSubcategoryDaoFactory implements Factory<SubcategoryDao> {
  private final Provider<TellMeDB> tellMeDBProvider;

  public DatabaseModule_ProvideSubcategoryDaoFactory(Provider<TellMeDB> tellMeDBProvider) {
    this.tellMeDBProvider = tellMeDBProvider;
  }

  @Override
  public SubcategoryDao get() {
    // No caching: each call re-resolves TellMeDB and asks the module again, so whether the same
    // DAO comes back depends on the module method.
    return provideSubcategoryDao(tellMeDBProvider.get());
  }

  public static DatabaseModule_ProvideSubcategoryDaoFactory create(Provider<TellMeDB> tellMeDBProvider) {
    return new DatabaseModule_ProvideSubcategoryDaoFactory(tellMeDBProvider);
  }

  public static SubcategoryDao provideSubcategoryDao(TellMeDB tellMeDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSubcategoryDao(tellMeDB));
  }
}
