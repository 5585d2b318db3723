/*
 * Creates AuthApi, imported from the featureAuth remote dto package, from a Retrofit supplied by
 * its provider through RetrofitModule.INSTANCE.providesAuthApi. Every get() call repeats the
 * provider lookup and the module call.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureAuth.data.remote.dto.AuthApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidesAuthApiFactory implements Factory<AuthApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvidesAuthApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AuthApi get() {
    return providesAuthApi(retrofitProvider.get());
  }

  /**
   * This only stores the provider; no Retrofit is requested until get().
   */
  public static RetrofitModule_ProvidesAuthApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvidesAuthApiFactory(retrofitProvider);
  }

  public static AuthApi providesAuthApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesAuthApi(retrofit));
  }
}
