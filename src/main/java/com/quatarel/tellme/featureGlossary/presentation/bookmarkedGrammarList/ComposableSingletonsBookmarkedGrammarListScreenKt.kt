/*
 * Holds a composable lambda that renders BookmarkedGrammarScreen with fixed sample data: a route,
 * a state with one Grammar, an event handler that ignores every event, a NavController built from
 * the current LocalContext, and an empty flow as the last argument. The handler is wrapped in
 * remember, so recomposition reuses the same lambda instance instead of passing a new one each
 * time.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.core.presentation.ui.route.BookmarkedGrammarListRoute
import kotlinx.coroutines.flow.emptyFlow

/**
 * The backtick-quoted name is what allows the dollar sign in this identifier.
 */
object `ComposableSingletons$BookmarkedGrammarListScreenKt` {

    // Preview content: a single sample grammar entry with a no-op event handler
    internal val lambda_1: @Composable () -> Unit = {
        val args = BookmarkedGrammarListRoute("A1 Surface")
        val grammarList = listOf(
            Grammar(
                id = 0,
                title = "Grammar Title",
                level = "A1",
                description = "This a sample description"
            )
        )
        val state = BookmarkedGrammarListState(
            screenTitle = "Screen title",
            grammars = grammarList
        )
        val onEvent = remember { { _: BookmarkedGrammarListEvent -> } }
        BookmarkedGrammarScreen(
            args,
            state,
            onEvent,
            NavController(LocalContext.current),
            emptyFlow()
        )
    }
}
