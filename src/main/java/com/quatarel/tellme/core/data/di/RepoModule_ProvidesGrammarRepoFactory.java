/*
 * Builds a GrammarRepoImpl for Dagger from a GrammarApi, the glossary feature's WordDao and
 * GrammarDao, and a DataStoreUser. Providers are stored when the factory is made and resolved only
 * when get() runs, after which the four values go to RepoModule's providesGrammarRepo via the
 * static helper.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.dataStore.DataStoreUser;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarDao;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.WordDao;
import com.quatarel.tellme.featureGrammar.data.remote.GrammarApi;
import com.quatarel.tellme.featureGrammar.data.repo.GrammarRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesGrammarRepoFactory implements Factory<GrammarRepoImpl> {
  private final Provider<GrammarApi> apiProvider;

  private final Provider<WordDao> wordDaoProvider;

  private final Provider<GrammarDao> grammarDaoProvider;

  private final Provider<DataStoreUser> dataStoreUserProvider;

  /**
   * Only the providers are kept; no dependency is created during construction.
   */
  public RepoModule_ProvidesGrammarRepoFactory(Provider<GrammarApi> apiProvider,
      Provider<WordDao> wordDaoProvider, Provider<GrammarDao> grammarDaoProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    this.apiProvider = apiProvider;
    this.wordDaoProvider = wordDaoProvider;
    this.grammarDaoProvider = grammarDaoProvider;
    this.dataStoreUserProvider = dataStoreUserProvider;
  }

  @Override
  public GrammarRepoImpl get() {
    // All four providers are queried on every call, in the module method's parameter order, so
    // nothing from an earlier call is reused by this class.
    return providesGrammarRepo(apiProvider.get(), wordDaoProvider.get(), grammarDaoProvider.get(), dataStoreUserProvider.get());
  }

  public static RepoModule_ProvidesGrammarRepoFactory create(Provider<GrammarApi> apiProvider,
      Provider<WordDao> wordDaoProvider, Provider<GrammarDao> grammarDaoProvider,
      Provider<DataStoreUser> dataStoreUserProvider) {
    return new RepoModule_ProvidesGrammarRepoFactory(apiProvider, wordDaoProvider, grammarDaoProvider, dataStoreUserProvider);
  }

  public static GrammarRepoImpl providesGrammarRepo(GrammarApi api, WordDao wordDao,
      GrammarDao grammarDao, DataStoreUser dataStoreUser) {
    // Throws a NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesGrammarRepo(api, wordDao, grammarDao, dataStoreUser));
  }
}
