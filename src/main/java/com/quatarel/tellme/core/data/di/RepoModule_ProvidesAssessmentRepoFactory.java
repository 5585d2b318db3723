/*
 * Builds AssessmentRepoImpl from AssessmentApi and Gson through RepoModule.providesAssessmentRepo.
 * get() resolves both inputs from their providers, and the static provide method forwards them and
 * throws when the module returns null.
 */
package com.quatarel.tellme.core.data.di;

import com.google.gson.Gson;

import com.quatarel.tellme.featureAssessment.data.remote.AssessmentApi;
import com.quatarel.tellme.featureAssessment.data.repo.AssessmentRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepoModule_ProvidesAssessmentRepoFactory implements Factory<AssessmentRepoImpl> {
  private final Provider<AssessmentApi> apiProvider;

  private final Provider<Gson> gsonProvider;

  public RepoModule_ProvidesAssessmentRepoFactory(Provider<AssessmentApi> apiProvider, Provider<Gson> gsonProvider) {
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public AssessmentRepoImpl get() {
    // Java evaluates the arguments left to right, so the API provider is asked before the Gson
    // provider; if the first one throws, the Gson provider is never called.
    return providesAssessmentRepo(apiProvider.get(), gsonProvider.get());
  }

  public static RepoModule_ProvidesAssessmentRepoFactory create(Provider<AssessmentApi> apiProvider, Provider<Gson> gsonProvider) {
    return new RepoModule_ProvidesAssessmentRepoFactory(apiProvider, gsonProvider);
  }

  public static AssessmentRepoImpl providesAssessmentRepo(AssessmentApi api, Gson gson) {
    // The repository must be non-null, or checkNotNullFromProvides throws here.
    return Preconditions.checkNotNullFromProvides(RepoModule.INSTANCE.providesAssessmentRepo(api, gson));
  }
}
