/*
 * Wraps a four-argument category click callback as a no-argument action by binding the page index,
 * the item's position and the category when the action is built.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import com.quatarel.tellme.featureGlossary.domain.model.Category

internal class CategoryClickAction(
    private val onVocabularyCategoryClick: (indexPage: Int, indexCategory :Int, vocabulary: Category, vocabularyCategory: Category) -> Unit,
    private val categoryIndex: Int,
    private val indexVocabularyCategory: Int,
    private val category: Category,
) : () -> Unit {

    /**
     * Each call forwards the same bound values, so one instance can be invoked any number of
     * times.
     */
    override fun invoke() {
        onVocabularyCategoryClick(
            categoryIndex,
            indexVocabularyCategory,
            category,
            category
        )
    }
}
