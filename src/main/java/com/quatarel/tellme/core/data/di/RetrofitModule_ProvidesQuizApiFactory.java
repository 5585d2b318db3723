/*
 * Builds QuizApi from Retrofit: get() reads the Retrofit provider, the static providesQuizApi
 * delegates to the module singleton, and a null result triggers NullPointerException.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureQuiz.data.remote.QuizApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidesQuizApiFactory implements Factory<QuizApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvidesQuizApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public QuizApi get() {
    return providesQuizApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvidesQuizApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvidesQuizApiFactory(retrofitProvider);
  }

  /**
   * The Retrofit is taken as passed in; this method does not configure it.
   */
  public static QuizApi providesQuizApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesQuizApi(retrofit));
  }
}
