/*
 * Supplies AssessmentApi by resolving Retrofit from the stored provider and delegating to
 * RetrofitModule.INSTANCE.providesAssessmentApi (note the "provides" prefix). The result is
 * null-checked before it reaches the caller.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureAssessment.data.remote.AssessmentApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidesAssessmentApiFactory implements Factory<AssessmentApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvidesAssessmentApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AssessmentApi get() {
    return providesAssessmentApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvidesAssessmentApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvidesAssessmentApiFactory(retrofitProvider);
  }

  public static AssessmentApi providesAssessmentApi(Retrofit retrofit) {
    // If the module method returns null, this throws NullPointerException here instead of
    // injecting null.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesAssessmentApi(retrofit));
  }
}
