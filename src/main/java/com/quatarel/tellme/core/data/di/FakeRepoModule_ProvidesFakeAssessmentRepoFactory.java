/*
 * Supplies FakeAssessmentRepoImpl through FakeRepoModule with no inputs, so create() always
 * returns the one shared factory object and get() forwards to the static provide method.
 */
package com.quatarel.tellme.core.data.di;

import com.quatarel.tellme.featureAssessment.data.repo.FakeAssessmentRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FakeRepoModule_ProvidesFakeAssessmentRepoFactory implements Factory<FakeAssessmentRepoImpl> {
  @Override
  public FakeAssessmentRepoImpl get() {
    return providesFakeAssessmentRepo();
  }

  public static FakeRepoModule_ProvidesFakeAssessmentRepoFactory create() {
    // The holder class is initialised on first access, creating the single factory object lazily.
    return InstanceHolder.INSTANCE;
  }

  public static FakeAssessmentRepoImpl providesFakeAssessmentRepo() {
    // Throws if the module returns null.
    return Preconditions.checkNotNullFromProvides(FakeRepoModule.INSTANCE.providesFakeAssessmentRepo());
  }

  private static final class InstanceHolder {
    private static final FakeRepoModule_ProvidesFakeAssessmentRepoFactory INSTANCE = new FakeRepoModule_ProvidesFakeAssessmentRepoFactory();
  }
}
