/*
 * Supplies GamificationApi from a Retrofit instance: the provider is read inside get(), the
 * module's providesGamificationApi builds the API, and Preconditions rejects a null return with
 * NullPointerException.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureGamification.data.remote.GamificationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidesGamificationApiFactory implements Factory<GamificationApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvidesGamificationApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GamificationApi get() {
    return providesGamificationApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvidesGamificationApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvidesGamificationApiFactory(retrofitProvider);
  }

  /**
   * This method can be used with a Retrofit already in hand, since it needs neither a factory
   * instance nor a provider.
   */
  public static GamificationApi providesGamificationApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesGamificationApi(retrofit));
  }
}
