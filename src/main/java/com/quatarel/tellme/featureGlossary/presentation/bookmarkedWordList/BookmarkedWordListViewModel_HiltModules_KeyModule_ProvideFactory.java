/*
 * Wraps KeyModule's constant true in a Dagger Factory; get and the static provide both return that
 * same value.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList;

import dagger.internal.Factory;

public final class BookmarkedWordListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookmarkedWordListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookmarkedWordListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Lazy holder: the single instance is created on the first create call, with the JVM ensuring it
   * is made once.
   */
  private static final class InstanceHolder {
    private static final BookmarkedWordListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarkedWordListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
