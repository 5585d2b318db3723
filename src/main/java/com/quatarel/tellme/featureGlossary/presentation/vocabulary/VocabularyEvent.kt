/*
 * Lists the closed set of vocabulary-screen events, each a BaseEvent; data objects carry no
 * payload, while the data classes carry the indexes, categories, names or ids that the handler
 * receives.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.featureGlossary.domain.model.Category

sealed class VocabularyEvent: BaseEvent() {
    data object Start : VocabularyEvent()
    data object BottomSheetDismiss : VocabularyEvent()
    data object BackClick : VocabularyEvent()
    data object BookmarkClick : VocabularyEvent()
    /**
     * Carries two indexes and two Category values, so a click names both a vocabulary entry and a
     * category within it.
     */
    data class VocabularyCategoryClick(
        val indexVocabulary: Int,
        val indexVocabularyCategory: Int,
        val vocabulary: Category,
        val category: Category
    ) : VocabularyEvent()
    data object SearchClick : VocabularyEvent()

    /**
     * Sends both the filter's position and its category name.
     */
    data class FilterClick(
        val index: Int,
        val categoryName:String
    ) : VocabularyEvent()
    data class VocabularySubCategoryClick(
        val title: String,
        val categoryId: Int
    ) : VocabularyEvent()

}
