/*
 * Resolves ListeningApi for injection: get() pulls a Retrofit from the held provider, passes it to
 * the module singleton's provideListeningApi and rejects a null result.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureLesson.listening.data.remote.ListeningApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvideListeningApiFactory implements Factory<ListeningApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideListeningApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ListeningApi get() {
    return provideListeningApi(retrofitProvider.get());
  }

  /**
   * The component uses this static entry point to wrap a Retrofit provider; the provider is stored
   * without being called, so no Retrofit is requested until get() runs.
   */
  public static RetrofitModule_ProvideListeningApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideListeningApiFactory(retrofitProvider);
  }

  public static ListeningApi provideListeningApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideListeningApi(retrofit));
  }
}
