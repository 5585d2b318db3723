/*
 * Creates CoreApi from Retrofit through RetrofitModule.provideCoreApi. get() resolves Retrofit
 * from its provider and hands it to the static provide method, which throws if the module returns
 * null.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.core.data.remote.CoreApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvideCoreApiFactory implements Factory<CoreApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideCoreApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public CoreApi get() {
    // Each call re-resolves Retrofit and asks the module again; nothing is stored between calls.
    return provideCoreApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideCoreApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideCoreApiFactory(retrofitProvider);
  }

  public static CoreApi provideCoreApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideCoreApi(retrofit));
  }
}
