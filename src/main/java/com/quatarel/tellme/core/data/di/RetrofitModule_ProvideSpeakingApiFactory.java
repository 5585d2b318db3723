/*
 * Turns a Retrofit from the injected provider into a SpeakingApi via
 * RetrofitModule.INSTANCE.provideSpeakingApi. get() repeats that call every time with no caching
 * at this level, and a null result raises NullPointerException.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureLesson.speaking.data.remote.SpeakingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvideSpeakingApiFactory implements Factory<SpeakingApi> {
  /**
   * The provider is held rather than resolved at construction, so the Retrofit dependency is
   * looked up lazily on each get().
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideSpeakingApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SpeakingApi get() {
    return provideSpeakingApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideSpeakingApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideSpeakingApiFactory(retrofitProvider);
  }

  public static SpeakingApi provideSpeakingApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideSpeakingApi(retrofit));
  }
}
