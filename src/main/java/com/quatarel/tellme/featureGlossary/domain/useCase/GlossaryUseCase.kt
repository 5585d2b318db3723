/*
 * Groups the glossary feature's twelve use cases into one value, so a single holder can reach
 * category, word, bookmark and grammar operations through its properties.
 */
package com.quatarel.tellme.featureGlossary.domain.useCase

/**
 * As a data class, equals, hashCode, copy and toString cover all twelve fields, and each field
 * must be supplied at construction.
 */
data class GlossaryUseCase(
    val getGeneralGlossaryUseCase: GeneralGlossaryUseCase,
    val getVocabularyListUseCase: GetVocabularyListUseCase,
    val getCategoriesUseCase: GetCategoriesUseCase,
    val purchaseCategoryUseCase: PurchaseCategoryUseCase,
    val saveWordUseCase: SaveWordUseCase,
    val getWordListUseCase: GetWordListUseCase,
    val getBookmarkedWordListUseCase: GetBookmarkedWordListUseCase,
    val getWordDetailsUseCase: GetWordDetailsUseCase,
    val getGrammarLevelsUseCase: GetGrammarLevelsUseCase,
    val purchaseGrammarLevelUseCase: PurchaseGrammarLevelUseCase,
    val getGrammarListUseCase: GetGrammarListUseCase,
    val getBookmarkedGrammarListUseCase: GetBookmarkedGrammarListUseCase
)
