/*
 * Binds ExamApi: each get() fetches a Retrofit from the provider, passes it to providesExamApi on
 * the module singleton and returns the result, throwing NullPointerException if that result is
 * null.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureExam.data.remote.ExamApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidesExamApiFactory implements Factory<ExamApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvidesExamApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Retrofit is resolved here, not in the constructor, so the factory can be created without any
   * Retrofit instance existing yet.
   */
  @Override
  public ExamApi get() {
    return providesExamApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvidesExamApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvidesExamApiFactory(retrofitProvider);
  }

  public static ExamApi providesExamApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesExamApi(retrofit));
  }
}
