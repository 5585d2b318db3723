/*
 * Supplies a CoreRepoImpl to Dagger: get() fetches a CoreApi from the stored provider and passes
 * it to RepoModule's providesCoreRepo through the static helper below.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.core.data.remote.CoreApi;
import com.quatarel.tellme.core.data.repo.CoreRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesCoreRepoFactory implements Factory<CoreRepoImpl> {
  private final Provider<CoreApi> apiProvider;

  public RepoModule_ProvidesCoreRepoFactory(Provider<CoreApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public CoreRepoImpl get() {
    return providesCoreRepo(apiProvider.get());
  }

  public static RepoModule_ProvidesCoreRepoFactory create(Provider<CoreApi> apiProvider) {
    return new RepoModule_ProvidesCoreRepoFactory(apiProvider);
  }

  public static CoreRepoImpl providesCoreRepo(CoreApi api) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a consumer never receives a null repository.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesCoreRepo(api));
  }
}
