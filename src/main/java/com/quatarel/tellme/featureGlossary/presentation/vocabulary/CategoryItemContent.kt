/*
 * Renders one category row of a lazy list. It looks up the category by its position and gives
 * CategoryInfo two click handlers, both built inside remember.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.quatarel.tellme.featureGlossary.domain.model.Category

internal class CategoryItemContent(
    private val items: List<Category>,
    private val onVocabularyCategoryClick: (indexPage: Int, indexCategory: Int, vocabulary: Category, vocabularyCategory: Category) -> Unit,
    private val categoryIndex: Int,
    private val onVocabularySubCategoryClick: (title: String, categoryId: Int) -> Unit,
) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // Throws if index lies outside items, so the indices the list passes in must match this
        // list.
        val item = items[index]
        CategoryInfo(
            category = item,
            onClick = remember(onVocabularyCategoryClick, categoryIndex, index, item) {
                CategoryClickAction(
                    onVocabularyCategoryClick,
                    categoryIndex,
                    index,
                    item
                )
            },
            onVocabularySubCategoryClick = remember(onVocabularySubCategoryClick) {
                // Keyed only on the callback, because this action carries no per-item data.
                SubcategoryClickAction(onVocabularySubCategoryClick)
            }
        )
    }
}
