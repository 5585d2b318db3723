/*
 * Shows a category heading in a lazy list as VocabularyInfo text, with a themed gap below it.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGlossary.domain.model.Category

internal class CategoryTitleItem(private val category: Category) {

    @Composable
    fun LazyItemScope.Item() {
        // Title and emoji are joined by one space, so the title "Fruits" gives "Fruits " followed
        // by the emoji.
        VocabularyInfo(
            text = category.title + " " + category.emoji,
            modifier = Modifier.padding(bottom = TellMeTheme.spacing.space12)
        )
    }
}
