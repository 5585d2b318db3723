/*
 * Draws a pager page as a padded VocabularyList of the categories in the state. The list's
 * category and subcategory callbacks are turned into VocabularyEvent values and passed to the
 * event sink.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGlossary.domain.model.Category

internal class CategoryPage(
    private val uiState: VocabularyState,
    private val event: (VocabularyEvent) -> Unit
) {
    @Composable
    fun PagerScope.Page(page: Int) {
        val categories = uiState.categories
            // Each callback copies its arguments unchanged into the matching event, so whoever
            // receives event decides what a click does.
            VocabularyList(
                list = categories,
                onCategoryClick = { indexPage: Int, indexCategory: Int, vocabulary: Category, vocabularyCategory: Category ->
                    event(
                        VocabularyEvent.VocabularyCategoryClick(
                            indexPage,
                            indexCategory,
                            vocabulary,
                            vocabularyCategory
                        )
                    )
                },
                onSubCategoryClick = { title: String, categoryId: Int ->
                    event(
                        VocabularyEvent.VocabularySubCategoryClick(title, categoryId)
                    )
                },
                modifier = Modifier
                    .padding(horizontal = TellMeTheme.spacing.space16)
                    .padding(top = TellMeTheme.spacing.space20)
            )
    }
}
