/*
 * Builds fixed in-memory data and renders VocabularyScreen with it. Subcategories are nested in
 * categories, which are nested in vocabularies, and a set of filter options is added. Every
 * callback and input the screen needs is inert, so it renders without a ViewModel or any data
 * layer.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.featureGlossary.domain.model.Category
import com.quatarel.tellme.featureGlossary.domain.model.Subcategory
import com.quatarel.tellme.featureGlossary.domain.model.Vocabulary
import com.quatarel.tellme.featureGlossary.presentation.components.Option
import kotlinx.coroutines.flow.emptyFlow

// Sample content for previewing the vocabulary screen
internal object ComposableSingletonsVocabularyScreenKt1 {

    @Composable
    operator fun invoke() {
        // The four subcategories are listed twice, so the list has eight entries and each id
        // appears twice.
        val subcategorys = listOf(
            Subcategory(1, "Title 1", "10", "5", 1),
            Subcategory(2, "Title 2", "30", "5", 1),
            Subcategory(3, "Title 3", "80", "5", 1),
            Subcategory(4, "Title 4", "60", "5", 1),
            Subcategory(1, "Title 1", "10", "5", 1),
            Subcategory(2, "Title 2", "30", "5", 1),
            Subcategory(3, "Title 3", "80", "5", 1),
            Subcategory(4, "Title 4", "60", "5", 1)
        )
        // Each category gets its own shuffled copy of the subcategories. The order is random for
        // every category and can change each time this composable runs.
        val categorys = listOf(
            Category(1, "Birds", null, "10", "5", 10, "https://picsum.photos/seed/test1/512/512", true, 1, emptyList(), subcategorys.shuffled(), null),
            Category(2, "Fish and shellfish", null, "10", "5", 10, "https://api.dicebear.com/6.x/bottts/png?size=512&seed=square1", true, 1, emptyList(), subcategorys.shuffled(), null),
            Category(3, "Insects, worms, etc", null, "10", "5", 10, "https://api.dicebear.com/6.x/adventurer/png?size=512&seed=square2", false, 1, emptyList(), subcategorys.shuffled(), null)
        )
        // Each vocabulary holds the same three categories in an independently shuffled order.
        val vocabularys = listOf(
            Vocabulary(1, "Animals \ud83d\udc3b\u200d\u2744\ufe0f", "10", 10, categorys.shuffled()),
            Vocabulary(2, "Appearance \ud83e\uddcf\ud83c\udffb", "10", 10, categorys.shuffled()),
            Vocabulary(3, "Communication \ud83e\uddcf\ud83c\udffb", "10", 10, categorys.shuffled())
        )
        // The first option has only a label. The others pair a label with the same escaped text
        // used in the matching vocabulary titles.
        val filters = listOf(
            Option("All Categories"),
            Option("Animals", "\ud83d\udc3b\u200d\u2744\ufe0f"),
            Option("Appearance", "\ud83e\uddcf\ud83c\udffb"),
            Option("Communication", "\ud83e\uddcf\ud83c\udffb")
        )
        // VocabularyState is built from positional arguments, so this call must follow the order
        // of its constructor parameters.
        val vocabularyState = VocabularyState(false, false, BottomSheetState(), categorys, vocabularys, filters, emptyList(), 0)
        // The event handler does nothing and the effect flow is empty, so no effect ever reaches
        // the screen. The NavController is built directly from the current context.
        VocabularyScreen(vocabularyState, {}, NavController(LocalContext.current), emptyFlow())
    }
}
