/*
 * Creates BillingApi from Retrofit through RetrofitModule.provideBillingApi. get() resolves
 * Retrofit from its provider and passes it to the static provide method, which rejects a null API
 * by throwing.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureBilling.data.remote.BillingApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvideBillingApiFactory implements Factory<BillingApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvideBillingApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public BillingApi get() {
    // Retrofit is fetched on every call and the module method runs again, so a new API object may
    // come back each time unless the module shares one.
    return provideBillingApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvideBillingApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvideBillingApiFactory(retrofitProvider);
  }

  public static BillingApi provideBillingApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideBillingApi(retrofit));
  }
}
