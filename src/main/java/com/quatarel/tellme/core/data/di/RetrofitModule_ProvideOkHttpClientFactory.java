/*
 * Produces an OkHttpClient.Builder, not a built client, from an App and an
 * AuthAndHeaderInterceptor that come from two providers. get() resolves both on every call, passes
 * them in that order to RetrofitModule.INSTANCE.provideOkHttpClient and null-checks the result.
 */
package com.quatarel.tellme.core.data.di;

import okhttp3.OkHttpClient;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.core.data.util.AuthAndHeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The bound type is OkHttpClient.Builder, which is the same type the Retrofit factory asks for, so
 * consumers receive a builder that is still open to configuration.
 */
public final class RetrofitModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient.Builder> {
  private final Provider<App> appProvider;

  private final Provider<AuthAndHeaderInterceptor> headerInterceptorProvider;

  public RetrofitModule_ProvideOkHttpClientFactory(Provider<App> appProvider, Provider<AuthAndHeaderInterceptor> headerInterceptorProvider) {
    this.appProvider = appProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
  }

  @Override
  public OkHttpClient.Builder get() {
    return provideOkHttpClient(appProvider.get(), headerInterceptorProvider.get());
  }

  public static RetrofitModule_ProvideOkHttpClientFactory create(Provider<App> appProvider, Provider<AuthAndHeaderInterceptor> headerInterceptorProvider) {
    return new RetrofitModule_ProvideOkHttpClientFactory(appProvider, headerInterceptorProvider);
  }

  public static OkHttpClient.Builder provideOkHttpClient(App app, AuthAndHeaderInterceptor headerInterceptor) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideOkHttpClient(app, headerInterceptor));
  }
}
