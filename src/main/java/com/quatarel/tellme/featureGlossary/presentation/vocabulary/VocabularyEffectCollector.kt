/*
 * Collects vocabulary screen effects and turns each one into a NavController call: going up,
 * opening a word list for a category, opening bookmarked words, or opening billing.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.BookmarkedWordListRoute
import com.quatarel.tellme.core.presentation.ui.route.WordListRoute
import kotlinx.coroutines.flow.FlowCollector

internal class VocabularyEffectCollector(private val navController: NavController) :
    FlowCollector<VocabularyEffect> {
    override suspend fun emit(value: VocabularyEffect) {
        when (value) {
            is VocabularyEffect.NavBack -> navController.navigateUp()

            is VocabularyEffect.NavToWordList -> navController.navigate(
                WordListRoute(value.screenTitle, value.categoryId)
            )

            is VocabularyEffect.BookmarkClick -> {
                // The bookmarked list is always opened with this fixed title string.
                navController.navigate(BookmarkedWordListRoute("Bookmarked Words"))
            }

            // Matched by equality rather than by type, so NavBilling is handled as a single object
            // value.
            VocabularyEffect.NavBilling -> navController.navigate(BillingRoute)
        }
    }
}
