/*
 * Supplies LeagueApi by taking a Retrofit from its provider and passing it to
 * RetrofitModule.INSTANCE.provideLeagueApi, then null-checking the result. Nothing is cached here,
 * so each get() call asks both the provider and the module again.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureLeague.data.remote.LeagueApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvideLeagueApiFactory implements Factory<LeagueApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideLeagueApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public LeagueApi get() {
    return provideLeagueApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideLeagueApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideLeagueApiFactory(retrofitProvider);
  }

  public static LeagueApi provideLeagueApi(Retrofit retrofit) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null LeagueApi fails at injection rather than at first use.
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideLeagueApi(retrofit));
  }
}
