/*
 * Wraps QuizViewModel_HiltModules.KeyModule.provide as a Dagger Factory of Boolean; get returns
 * the boxed constant, and create returns one shared instance, which the nested InstanceHolder
 * builds on first use.
 */
package com.quatarel.tellme.featureQuiz.presentation;

import dagger.internal.Factory;

public final class QuizViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QuizViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QuizViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final QuizViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QuizViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
