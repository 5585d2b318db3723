/*
 * Supplies Gson through RetrofitModule.provideGsonBuilder. With no inputs, create() always returns
 * one shared factory object, and the static method throws on a null result.
 */
package com.quatarel.tellme.core.data.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RetrofitModule_ProvideGsonBuilderFactory implements Factory<Gson> {
  @Override
  public Gson get() {
    return provideGsonBuilder();
  }

  public static RetrofitModule_ProvideGsonBuilderFactory create() {
    // The holder class is initialised on first access, creating that single instance lazily.
    return InstanceHolder.INSTANCE;
  }

  public static Gson provideGsonBuilder() {
    return Preconditions.checkNotNullFromProvides(RetrofitModule.INSTANCE.provideGsonBuilder());
  }

  private static final class InstanceHolder {
    private static final RetrofitModule_ProvideGsonBuilderFactory INSTANCE = new RetrofitModule_ProvideGsonBuilderFactory();
  }
}
