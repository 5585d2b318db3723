/*
 * Builds a GlossaryRepoImpl for Dagger from one GlossaryApi and five local DAOs: category,
 * subcategory, word, grammar level and grammar. The six providers are captured by the constructor
 * or by create(), and get() resolves all six before calling RepoModule's providesGlossaryRepo
 * through the static helper, which rejects a null repository.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.CategoryDao;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarDao;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarLevelDao;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.SubcategoryDao;
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.WordDao;
import com.quatarel.tellme.featureGlossary.data.datasource.remote.GlossaryApi;
import com.quatarel.tellme.featureGlossary.data.repo.GlossaryRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesGlossaryRepoFactory implements Factory<GlossaryRepoImpl> {
  private final Provider<GlossaryApi> apiProvider;

  private final Provider<CategoryDao> categoryDaoProvider;

  private final Provider<SubcategoryDao> subcategoryDaoProvider;

  private final Provider<WordDao> wordDaoProvider;

  private final Provider<GrammarLevelDao> grammarLevelDaoProvider;

  private final Provider<GrammarDao> grammarDaoProvider;

  /**
   * Each provider is kept as given, without resolving it, so no DAO or API is built until get()
   * runs.
   */
  public RepoModule_ProvidesGlossaryRepoFactory(Provider<GlossaryApi> apiProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<SubcategoryDao> subcategoryDaoProvider,
      Provider<WordDao> wordDaoProvider, Provider<GrammarLevelDao> grammarLevelDaoProvider,
      Provider<GrammarDao> grammarDaoProvider) {
    this.apiProvider = apiProvider;
    this.categoryDaoProvider = categoryDaoProvider;
    this.subcategoryDaoProvider = subcategoryDaoProvider;
    this.wordDaoProvider = wordDaoProvider;
    this.grammarLevelDaoProvider = grammarLevelDaoProvider;
    this.grammarDaoProvider = grammarDaoProvider;
  }

  @Override
  public GlossaryRepoImpl get() {
    // The six get() calls run left to right, in the same order as the module method's parameters;
    // a failure in any provider aborts the call before the module is reached, and no result is
    // kept between calls.
    return providesGlossaryRepo(apiProvider.get(), categoryDaoProvider.get(), subcategoryDaoProvider.get(), wordDaoProvider.get(), grammarLevelDaoProvider.get(), grammarDaoProvider.get());
  }

  public static RepoModule_ProvidesGlossaryRepoFactory create(Provider<GlossaryApi> apiProvider,
      Provider<CategoryDao> categoryDaoProvider, Provider<SubcategoryDao> subcategoryDaoProvider,
      Provider<WordDao> wordDaoProvider, Provider<GrammarLevelDao> grammarLevelDaoProvider,
      Provider<GrammarDao> grammarDaoProvider) {
    // Arguments are passed through by position, so the order here must keep matching the
    // constructor's parameter list.
    return new RepoModule_ProvidesGlossaryRepoFactory(apiProvider, categoryDaoProvider, subcategoryDaoProvider, wordDaoProvider, grammarLevelDaoProvider, grammarDaoProvider);
  }

  public static GlossaryRepoImpl providesGlossaryRepo(GlossaryApi api, CategoryDao categoryDao,
      SubcategoryDao subcategoryDao, WordDao wordDao, GrammarLevelDao grammarLevelDao,
      GrammarDao grammarDao) {
    // The module result goes through checkNotNullFromProvides, which throws a NullPointerException
    // on null.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesGlossaryRepo(api, categoryDao, subcategoryDao, wordDao, grammarLevelDao, grammarDao));
  }
}
