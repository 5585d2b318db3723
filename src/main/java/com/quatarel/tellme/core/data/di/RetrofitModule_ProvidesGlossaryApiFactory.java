/*
 * Provides GlossaryApi, whose interface lives in the glossary datasource.remote package. It feeds
 * the provider's Retrofit into RetrofitModule.INSTANCE.providesGlossaryApi and null-checks what
 * comes back.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureGlossary.data.datasource.remote.GlossaryApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidesGlossaryApiFactory implements Factory<GlossaryApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvidesGlossaryApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call resolves Retrofit again and asks the module for a new result; whether the same
   * GlossaryApi is reused depends on scoping applied outside this class.
   */
  @Override
  public GlossaryApi get() {
    return providesGlossaryApi(retrofitProvider.get());
  }

  public static RetrofitModule_ProvidesGlossaryApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvidesGlossaryApiFactory(retrofitProvider);
  }

  public static GlossaryApi providesGlossaryApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesGlossaryApi(retrofit));
  }
}
