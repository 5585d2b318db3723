package com.quatarel.tellme.featureGlossary.presentation.wordList

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.quatarel.tellme.core.data.util.helper.WordStatus
import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.core.presentation.ui.route.WordListRoute
import kotlinx.coroutines.flow.emptyFlow

// Word list screen filled with sample words, used for previews.
public val wordListPreviewContent: @Composable () -> Unit = {
    WordListScreen(
        args = WordListRoute("Screen title", 1),
        uiState = WordListState(
            screenTitle = "Screen title",
            wordList = listOf(
                Word(1, 1, "Word 1", 1, 1, null, null, listOf(1, 2), WordStatus.NONE),
                Word(2, 2, "Word 1", 2, 1, null, null, listOf(1, 2), WordStatus.LEARNED),
                Word(3, 3, "Word 1", 3, 1, null, null, listOf(1, 2), WordStatus.LEARNED),
                Word(4, 4, "Word 1", 4, 1, null, null, listOf(1, 2), WordStatus.LEARNED),
                Word(5, 5, "Word 1", 5, 1, null, null, listOf(1, 2), WordStatus.NONE),
                Word(6, 6, "Word 1", 6, 1, null, null, listOf(1, 2), WordStatus.NONE),
                Word(7, 7, "Word 1", 7, 1, null, null, listOf(1, 2), WordStatus.SAVED),
                Word(8, 8, "Word 1", 8, 1, null, null, listOf(1, 2), WordStatus.SAVED),
                Word(9, 9, "Word 1", 9, 1, null, null, listOf(1, 2), WordStatus.SAVED)
            )
        ),
        event = {},
        navController = NavController(LocalContext.current),
        effect = emptyFlow()
    )
}
