/*
 * Supplies a WritingRepoImpl to Dagger: get() resolves a WritingApi from the stored provider and
 * passes it to RepoModule's providesWritingRepo.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureLesson.writing.data.remote.WritingApi;
import com.quatarel.tellme.featureLesson.writing.data.repo.WritingRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesWritingRepoFactory implements Factory<WritingRepoImpl> {
  private final Provider<WritingApi> apiProvider;

  public RepoModule_ProvidesWritingRepoFactory(Provider<WritingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public WritingRepoImpl get() {
    // Nothing is cached here; every call repeats the provider lookup and the module call.
    return providesWritingRepo(apiProvider.get());
  }

  public static RepoModule_ProvidesWritingRepoFactory create(Provider<WritingApi> apiProvider) {
    return new RepoModule_ProvidesWritingRepoFactory(apiProvider);
  }

  public static WritingRepoImpl providesWritingRepo(WritingApi api) {
    // A null module result ends in a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesWritingRepo(api));
  }
}
