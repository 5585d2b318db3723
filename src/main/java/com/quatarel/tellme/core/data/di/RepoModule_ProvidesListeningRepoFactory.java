/*
 * Supplies a ListeningRepoImpl to Dagger: each get() takes a ListeningApi from the stored provider
 * and hands it to RepoModule's providesListeningRepo.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureLesson.listening.data.remote.ListeningApi;
import com.quatarel.tellme.featureLesson.listening.data.remote.repo.ListeningRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesListeningRepoFactory implements Factory<ListeningRepoImpl> {
  private final Provider<ListeningApi> apiProvider;

  public RepoModule_ProvidesListeningRepoFactory(Provider<ListeningApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ListeningRepoImpl get() {
    // No instance is cached in this class, so every call goes back to the provider and the module.
    return providesListeningRepo(apiProvider.get());
  }

  public static RepoModule_ProvidesListeningRepoFactory create(Provider<ListeningApi> apiProvider) {
    return new RepoModule_ProvidesListeningRepoFactory(apiProvider);
  }

  public static ListeningRepoImpl providesListeningRepo(ListeningApi api) {
    // A null from the module raises a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesListeningRepo(api));
  }
}
