/*
 * Resolves GrammarApi for injection by passing the Retrofit from its provider to the module's
 * providesGrammarApi, failing fast with NullPointerException if that returns null.
 */
package com.quatarel.tellme.core.data.di;

import retrofit2.Retrofit;

import com.quatarel.tellme.featureGrammar.data.remote.GrammarApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RetrofitModule_ProvidesGrammarApiFactory implements Factory<GrammarApi> {
  private final Provider<Retrofit> retrofitProvider;

  public RetrofitModule_ProvidesGrammarApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public GrammarApi get() {
    return providesGrammarApi(retrofitProvider.get());
  }

  /**
   * This factory method does the same as the constructor: it keeps the provider and defers all
   * work to get().
   */
  public static RetrofitModule_ProvidesGrammarApiFactory create(Provider<Retrofit> retrofitProvider) {
    return new RetrofitModule_ProvidesGrammarApiFactory(retrofitProvider);
  }

  public static GrammarApi providesGrammarApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.providesGrammarApi(retrofit));
  }
}
