/*
 * Registers QuizViewModel in two Dagger map multibindings under its lazy class key: KeyModule
 * supplies a true marker entry, and BindsModule binds QuizViewModel as the ViewModel entry for
 * that key.
 */
package com.quatarel.tellme.featureQuiz.presentation;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QuizViewModel_HiltModules {
  private QuizViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(QuizViewModel.class)
    public static boolean provide() {
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(QuizViewModel.class)
    public abstract ViewModel binds(QuizViewModel vm);
  }
}
