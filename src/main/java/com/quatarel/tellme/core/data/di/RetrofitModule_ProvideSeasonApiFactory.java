/*
 * Binds SeasonApi by taking a Retrofit from its provider on every get() call and delegating
 * creation to RetrofitModule.INSTANCE.provideSeasonApi, whose return value must be non-null.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureSeason.data.remote.SeasonApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvideSeasonApiFactory implements Factory<SeasonApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideSeasonApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SeasonApi get() {
    return provideSeasonApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideSeasonApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideSeasonApiFactory(retrofitProvider);
  }

  /**
   * This method is static, so a caller that already holds a Retrofit can get a SeasonApi without a
   * factory instance; it bypasses the provider entirely.
   */
  public static SeasonApi provideSeasonApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideSeasonApi(retrofit));
  }
}
