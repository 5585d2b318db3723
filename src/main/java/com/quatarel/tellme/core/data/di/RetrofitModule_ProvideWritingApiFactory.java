/*
 * Provides WritingApi: get() forwards the Retrofit from its provider to provideWritingApi, and
 * that static method wraps the module call in a null check. create only wraps the constructor.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureLesson.writing.data.remote.WritingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvideWritingApiFactory implements Factory<WritingApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideWritingApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public WritingApi get() {
    return provideWritingApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideWritingApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideWritingApiFactory(retrofitProvider);
  }

  /**
   * This method calls the module afresh on each call, so any scoping of WritingApi, such as one
   * shared instance, must come from whatever wraps this factory.
   */
  public static WritingApi provideWritingApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideWritingApi(retrofit));
  }
}
