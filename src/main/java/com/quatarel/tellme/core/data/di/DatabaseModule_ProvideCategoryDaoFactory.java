/*
 * Obtains CategoryDao from TellMeDB through DatabaseModule.provideCategoryDao. get() resolves the
 * database from its provider and hands it to the static provide method, which throws if the module
 * returns null.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.local.TellMeDB;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.CategoryDao;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModule_ProvideCategoryDaoFactory implements Factory<CategoryDao> {
  private final Provider<TellMeDB> tellMeDBProvider;

  public DatabaseModule_ProvideCategoryDaoFactory(Provider<TellMeDB> tellMeDBProvider) {
    this.tellMeDBProvider = tellMeDBProvider;
  }

  @Override
  public CategoryDao get() {
    // The DAO comes from whichever TellMeDB the provider returns on this call, and nothing is kept
    // between calls.
    return provideCategoryDao(tellMeDBProvider.get());
  }

  public static DatabaseModule_ProvideCategoryDaoFactory create(Provider<TellMeDB> tellMeDBProvider) {
    return new DatabaseModule_ProvideCategoryDaoFactory(tellMeDBProvider);
  }

  public static CategoryDao provideCategoryDao(TellMeDB tellMeDB) {
    return Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideCategoryDao(tellMeDB));
  }
}
