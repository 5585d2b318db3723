/*
 * Assembles the Retrofit instance from a Gson and an OkHttpClient.Builder, each taken from its own
 * provider when get() runs. Both are passed, Gson first, to
 * RetrofitModule.INSTANCE.providesRetrofit, and a null return throws NullPointerException.
 */
package com.quatarel.tellme.core.data.di;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidesRetrofitFactory implements Factory<Retrofit> {
  private final Provider<Gson> gsonProvider;

  /**
   * This is typed as a builder, matching what the OkHttpClient factory binds, so the module method
   * receives a client configuration that has not been built yet.
   */
  private final Provider<OkHttpClient.Builder> okHttpClientProvider;

  public RetrofitModule_ProvidesRetrofitFactory(Provider<Gson> gsonProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return providesRetrofit(gsonProvider.get(), okHttpClientProvider.get());
  }

  public static RetrofitModule_ProvidesRetrofitFactory create(Provider<Gson> gsonProvider, Provider<OkHttpClient.Builder> okHttpClientProvider) {
    return new RetrofitModule_ProvidesRetrofitFactory(gsonProvider, okHttpClientProvider);
  }

  public static Retrofit providesRetrofit(Gson gson, OkHttpClient.Builder okHttpClient) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesRetrofit(gson, okHttpClient));
  }
}
