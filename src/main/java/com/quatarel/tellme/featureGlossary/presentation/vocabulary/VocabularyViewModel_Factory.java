/*
 * Builds VocabularyViewModel objects for Dagger from an App provider and a GlossaryUseCase
 * provider. create wraps the two providers. get resolves one value from each on every call and
 * forwards them to newInstance, the single place that invokes the constructor.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary;

import com.quatarel.tellme.core.common.App;
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VocabularyViewModel_Factory implements Factory<VocabularyViewModel> {
  private final Provider<App> appProvider;

  private final Provider<GlossaryUseCase> glossaryUseCaseProvider;

  public VocabularyViewModel_Factory(Provider<App> appProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    this.appProvider = appProvider;
    this.glossaryUseCaseProvider = glossaryUseCaseProvider;
  }

  /**
   * Nothing is cached here, so two get calls yield two distinct view models. Any sharing of the
   * dependencies comes from the providers' own scoping.
   */
  @Override
  public VocabularyViewModel get() {
    return newInstance(appProvider.get(), glossaryUseCaseProvider.get());
  }

  public static VocabularyViewModel_Factory create(Provider<App> appProvider,
      Provider<GlossaryUseCase> glossaryUseCaseProvider) {
    return new VocabularyViewModel_Factory(appProvider, glossaryUseCaseProvider);
  }

  /**
   * Arguments go to the constructor in declaration order, app first.
   */
  public static VocabularyViewModel newInstance(App app, GlossaryUseCase glossaryUseCase) {
    return new VocabularyViewModel(app, glossaryUseCase);
  }
}
