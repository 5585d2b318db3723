/*
 * Supplies a QuizRepoImpl to Dagger by resolving a QuizApi from its provider on each get() and
 * handing it to RepoModule's providesQuizRepo.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureQuiz.data.remote.QuizApi;
import com.quatarel.tellme.featureQuiz.data.repository.QuizRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesQuizRepoFactory implements Factory<QuizRepoImpl> {
  private final Provider<QuizApi> apiProvider;

  public RepoModule_ProvidesQuizRepoFactory(Provider<QuizApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public QuizRepoImpl get() {
    return providesQuizRepo(apiProvider.get());
  }

  /**
   * Wraps the provider exactly as the public constructor does.
   */
  public static RepoModule_ProvidesQuizRepoFactory create(Provider<QuizApi> apiProvider) {
    return new RepoModule_ProvidesQuizRepoFactory(apiProvider);
  }

  public static QuizRepoImpl providesQuizRepo(QuizApi api) {
    // Throws a NullPointerException if the module method returns null.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesQuizRepo(api));
  }
}
