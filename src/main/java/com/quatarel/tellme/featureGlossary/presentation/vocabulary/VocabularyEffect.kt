/*
 * Declares the one-off effects the vocabulary screen can receive: back and billing navigation, a
 * bookmark action, and navigation to a word list.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class VocabularyEffect : BaseEffect() {
    data object NavBack : VocabularyEffect()
    data object NavBilling : VocabularyEffect()
    data object BookmarkClick : VocabularyEffect()
    /**
     * Carries the title and category id the word list screen needs.
     */
    data class NavToWordList(
        val screenTitle: String,
        val categoryId: Int
    ) : VocabularyEffect()
}
