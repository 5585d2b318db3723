/*
 * Supplies FakeExamRepoImpl through FakeRepoModule. It takes no inputs, so create() returns one
 * shared factory object, and the static provide method rejects a null result.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureExam.data.repo.FakeExamRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FakeRepoModule_ProvidesFakeExamRepoFactory implements Factory<FakeExamRepoImpl> {
  @Override
  public FakeExamRepoImpl get() {
    return providesFakeExamRepo();
  }

  public static FakeRepoModule_ProvidesFakeExamRepoFactory create() {
    // The holder class is initialised on first access, which creates that single object lazily.
    return InstanceHolder.INSTANCE;
  }

  public static FakeExamRepoImpl providesFakeExamRepo() {
    return Preconditions.checkNotNullFromProvides(FakeRepoModule.INSTANCE.providesFakeExamRepo());
  }

  private static final class InstanceHolder {
    private static final FakeRepoModule_ProvidesFakeExamRepoFactory INSTANCE = new FakeRepoModule_ProvidesFakeExamRepoFactory();
  }
}
