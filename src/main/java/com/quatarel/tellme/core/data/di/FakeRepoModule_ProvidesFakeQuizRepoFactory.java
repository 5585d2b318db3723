/*
 * Supplies FakeQuizRepoImpl through FakeRepoModule. It needs no inputs, so create() returns one
 * shared factory object, and the static provide method throws on a null result.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureQuiz.data.repository.FakeQuizRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FakeRepoModule_ProvidesFakeQuizRepoFactory implements Factory<FakeQuizRepoImpl> {
  @Override
  public FakeQuizRepoImpl get() {
    return providesFakeQuizRepo();
  }

  public static FakeRepoModule_ProvidesFakeQuizRepoFactory create() {
    // The holder class is initialised on first access, creating the single factory object lazily.
    return InstanceHolder.INSTANCE;
  }

  public static FakeQuizRepoImpl providesFakeQuizRepo() {
    return Preconditions.checkNotNullFromProvides(FakeRepoModule.INSTANCE.providesFakeQuizRepo());
  }

  private static final class InstanceHolder {
    private static final FakeRepoModule_ProvidesFakeQuizRepoFactory INSTANCE = new FakeRepoModule_ProvidesFakeQuizRepoFactory();
  }
}
