/*
 * Provides ProfileApi by handing the Retrofit from its provider to
 * RetrofitModule.INSTANCE.providesProfileApi. The static method enforces a non-null result, and
 * get() repeats the whole chain on every call.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureProfile.data.remote.ProfileApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidesProfileApiFactory implements Factory<ProfileApi> {
  /**
   * This final provider is the factory's only state, so one factory stays bound to one Retrofit
   * source for its lifetime.
   */
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvidesProfileApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ProfileApi get() {
    return providesProfileApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvidesProfileApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvidesProfileApiFactory(retrofitProvider);
  }

  public static ProfileApi providesProfileApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesProfileApi(retrofit));
  }
}
