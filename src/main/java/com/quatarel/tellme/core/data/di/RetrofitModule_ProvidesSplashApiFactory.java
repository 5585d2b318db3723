/*
 * Supplies SplashApi: the Retrofit from the provider goes to
 * RetrofitModule.INSTANCE.providesSplashApi, the result is returned if non-null, and each get()
 * repeats both steps.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureSplash.data.remote.SplashApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidesSplashApiFactory implements Factory<SplashApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvidesSplashApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SplashApi get() {
    return providesSplashApi(retrofitProvider.get());
  }

  /**
   * This only wraps the constructor; no Retrofit is requested until get() is called.
   */
  public static RetrofitModule_ProvidesSplashApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvidesSplashApiFactory(retrofitProvider);
  }

  public static SplashApi providesSplashApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesSplashApi(retrofit));
  }
}
