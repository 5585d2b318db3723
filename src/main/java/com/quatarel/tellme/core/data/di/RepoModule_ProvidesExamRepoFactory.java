/*
 * Supplies an ExamRepoImpl to Dagger by taking an ExamApi from its provider on each get() and
 * passing it to RepoModule's providesExamRepo.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureExam.data.remote.ExamApi;
import com.quatarel.tellme.featureExam.data.repo.ExamRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesExamRepoFactory implements Factory<ExamRepoImpl> {
  private final Provider<ExamApi> apiProvider;

  public RepoModule_ProvidesExamRepoFactory(Provider<ExamApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ExamRepoImpl get() {
    // This class keeps no result of its own, so every call repeats the provider lookup and the
    // module call.
    return providesExamRepo(apiProvider.get());
  }

  public static RepoModule_ProvidesExamRepoFactory create(Provider<ExamApi> apiProvider) {
    return new RepoModule_ProvidesExamRepoFactory(apiProvider);
  }

  public static ExamRepoImpl providesExamRepo(ExamApi api) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesExamRepo(api));
  }
}
