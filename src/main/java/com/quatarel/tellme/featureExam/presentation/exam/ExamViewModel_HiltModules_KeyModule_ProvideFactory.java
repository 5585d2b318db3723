/*
 * Wraps the Exam key-module boolean in a Factory. get() boxes the result of the static provide(),
 * which delegates to KeyModule.provide() and therefore always yields true.
 */
package com.quatarel.tellme.featureExam.presentation.exam;

import dagger.internal.Factory;

public final class ExamViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ExamViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ExamViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * The holder class creates the single shared instance lazily, the first time create() touches
   * it, because a class's static initializer runs only once.
   */
  private static final class InstanceHolder {
    private static final ExamViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ExamViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
