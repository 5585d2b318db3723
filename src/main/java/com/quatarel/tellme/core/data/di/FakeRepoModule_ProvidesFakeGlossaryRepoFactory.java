/*
 * Supplies FakeGlossaryRepoImpl through FakeRepoModule with no inputs, so create() always hands
 * out the same factory object and get() forwards to the static provide method.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureGlossary.data.repo.FakeGlossaryRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FakeRepoModule_ProvidesFakeGlossaryRepoFactory implements Factory<FakeGlossaryRepoImpl> {
  @Override
  public FakeGlossaryRepoImpl get() {
    return providesFakeGlossaryRepo();
  }

  public static FakeRepoModule_ProvidesFakeGlossaryRepoFactory create() {
    // The holder class is initialised on its first read here, creating the single instance lazily.
    return InstanceHolder.INSTANCE;
  }

  public static FakeGlossaryRepoImpl providesFakeGlossaryRepo() {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(FakeRepoModule.INSTANCE.providesFakeGlossaryRepo());
  }

  private static final class InstanceHolder {
    private static final FakeRepoModule_ProvidesFakeGlossaryRepoFactory INSTANCE = new FakeRepoModule_ProvidesFakeGlossaryRepoFactory();
  }
}
