/*
 * Exposes KeyModule's true flag through Dagger's Factory interface, where get boxes the static
 * provide result into a Boolean.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList;

import dagger.internal.Factory;

public final class BookmarkedGrammarListViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookmarkedGrammarListViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookmarkedGrammarListViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: the shared instance is built only when create first loads this class, and JVM
   * class initialization runs that creation once.
   */
  private static final class InstanceHolder {
    private static final BookmarkedGrammarListViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarkedGrammarListViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
