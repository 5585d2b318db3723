/*
 * Holds a composable that draws `BookmarkedWordListScreen` from a fixed sample state, so the
 * screen can be rendered without a view model or data layer. The lambda passes a route and a state
 * with the same title. It also passes a no-op event handler, an empty effect flow and a
 * `NavController` built from the current composition's context. Because `onEvent` ignores
 * everything, clicks in this rendering change nothing. The screen shows exactly the nine listed
 * words.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController

import com.quatarel.tellme.core.data.util.helper.WordStatus
import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.core.presentation.ui.route.BookmarkedWordListRoute

import kotlinx.coroutines.flow.emptyFlow

/**
 * All nine sample words have value "Word 1" and level 1, and share the same translate list. They
 * differ only in id, wordId, partOfSpeech and status. Ids 1, 5 and 6 are NONE, ids 2 to 4 are
 * LEARNED, and ids 7 to 9 are SAVED. If the view model had cached this list, filter index 1 would
 * keep ids 2, 3 and 4, and index 0 would keep all nine. Because every word has the same level, any
 * level-tag filter would keep either all nine or none.
 */
object ComposableSingletons {
    //==============================================================================================
    // PREVIEWS
    //==============================================================================================

    val BookmarkedWordListScreenKt = object {
        //----------------------------------------------------------------------------------------------
        // SCREEN
        //----------------------------------------------------------------------------------------------

        val lambda1: @Composable () -> Unit = {
            BookmarkedWordListScreen(
                route = BookmarkedWordListRoute(
                    screenTitle = "Screen title"
                ),
                state = BookmarkedWordListState(
                    screenTitle = "Screen title",
                    wordList = listOf(
                        Word(
                            id = 1L,
                            wordId = 1L,
                            value = "Word 1",
                            partOfSpeech = 1,
                            status = WordStatus.NONE,
                            level = 1,
                            article = null,
                            fullWord = null,
                            translate = listOf(1, 2),
                        ),
                        Word(
                            id = 2L,
                            wordId = 2L,
                            value = "Word 1",
                            partOfSpeech = 2,
                            status = WordStatus.LEARNED,
                            level = 1,
                            article = null,
                            fullWord = null,
                            translate = listOf(1, 2),
                        ),
                        Word(
                            id = 3L,
                            wordId = 3L,
                            value = "Word 1",
                            partOfSpeech = 3,
                            status = WordStatus.LEARNED,
                            level = 1,
                            article = null,
                            fullWord = null,
                            translate = listOf(1, 2),
                        ),
                        Word(
                            id = 4L,
                            wordId = 4L,
                            value = "Word 1",
                            partOfSpeech = 4,
                            status = WordStatus.LEARNED,
                            level = 1,
                            article = null,
                            fullWord = null,
                            translate = listOf(1, 2),
                        ),
                        Word(
                            id = 5L,
                            wordId = 5L,
                            value = "Word 1",
                            partOfSpeech = 5,
                            status = WordStatus.NONE,
                            level = 1,
                            article = null,
                            fullWord = null,
                            translate = listOf(1, 2),
                        ),
                        Word(
                            id = 6L,
                            wordId = 6L,
                            value = "Word 1",
                            partOfSpeech = 6,
                            status = WordStatus.NONE,
                            level = 1,
                            article = null,
                            fullWord = null,
                            translate = listOf(1, 2),
                        ),
                        Word(
                            id = 7L,
                            wordId = 7L,
                            value = "Word 1",
                            partOfSpeech = 7,
                            status = WordStatus.SAVED,
                            level = 1,
                            article = null,
                            fullWord = null,
                            translate = listOf(1, 2),
                        ),
                        Word(
                            id = 8L,
                            wordId = 8L,
                            value = "Word 1",
                            partOfSpeech = 8,
                            status = WordStatus.SAVED,
                            level = 1,
                            article = null,
                            fullWord = null,
                            translate = listOf(1, 2),
                        ),
                        Word(
                            id = 9L,
                            wordId = 9L,
                            value = "Word 1",
                            partOfSpeech = 9,
                            status = WordStatus.SAVED,
                            level = 1,
                            article = null,
                            fullWord = null,
                            translate = listOf(1, 2),
                        ),
                    )
                ),
                onEvent = {},
                navController = NavController(LocalContext.current),
                effectFlow = emptyFlow(),
            )
        }
    }
}
