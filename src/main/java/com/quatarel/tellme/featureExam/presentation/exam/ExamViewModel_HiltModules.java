/*
 * Places ExamViewModel into two class-keyed Dagger map multibindings. One map gets the instance
 * bound as a ViewModel, and the other gets a boolean marker that is always true.
 */
package com.quatarel.tellme.featureExam.presentation.exam;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class ExamViewModel_HiltModules {
  private ExamViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This is an abstract binding: Dagger uses the injected ExamViewModel as the ViewModel value
     * under the lazy class key.
     */
    @Binds
    @IntoMap
    @LazyClassKey(ExamViewModel.class)
    public abstract ViewModel binds(ExamViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ExamViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
