/*
 * Adds BookmarkedWordListViewModel to two Dagger maps under the same class key. BindsModule maps
 * the key to the view model as a ViewModel, while KeyModule maps it to true to flag that an
 * injectable binding exists.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class BookmarkedWordListViewModel_HiltModules {
  /**
   * Not instantiable; it serves only as a container for the nested modules.
   */
  private BookmarkedWordListViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(BookmarkedWordListViewModel.class)
    public abstract ViewModel binds(BookmarkedWordListViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(BookmarkedWordListViewModel.class)
    public static boolean provide() {
      return true;
    }
  }
}
