/*
 * Supplies a SpeakingRepoImpl to Dagger: each get() resolves the stored SpeakingApi provider and
 * passes the API to RepoModule's providesSpeakingRepo.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureLesson.speaking.data.remote.SpeakingApi;
import com.quatarel.tellme.featureLesson.speaking.data.repo.SpeakingRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesSpeakingRepoFactory implements Factory<SpeakingRepoImpl> {
  private final Provider<SpeakingApi> apiProvider;

  public RepoModule_ProvidesSpeakingRepoFactory(Provider<SpeakingApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public SpeakingRepoImpl get() {
    // This class caches nothing, so each call fetches the API anew and asks the module again.
    return providesSpeakingRepo(apiProvider.get());
  }

  public static RepoModule_ProvidesSpeakingRepoFactory create(Provider<SpeakingApi> apiProvider) {
    return new RepoModule_ProvidesSpeakingRepoFactory(apiProvider);
  }

  public static SpeakingRepoImpl providesSpeakingRepo(SpeakingApi api) {
    // Null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesSpeakingRepo(api));
  }
}
