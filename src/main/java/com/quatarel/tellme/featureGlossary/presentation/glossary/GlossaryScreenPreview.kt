package com.quatarel.tellme.featureGlossary.presentation.glossary

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.featureGlossary.domain.model.GeneralGlossary
import kotlinx.coroutines.flow.emptyFlow

/**
 * Three sections are open and three locked, so both appearances render in one preview.
 */
@Preview
@Composable
private fun GlossaryScreenPreview() {
    // Clicks go to a no-op handler and the effect flow is empty, so this NavController is never
    // asked to navigate.
    GlossaryScreen(
        state = GlossaryState(
            isLoading = true,
            toastState = ToastState(3),

            isVocabularyLocked = false,
            isGrammarLocked = false,
            isIdiomsLocked = false,
            isWritingLocked = true,
            isSpeakingLocked = true,
            isListeningLocked = true,

            vocabularyStatusText = "Unlock after 5 lessons",
            grammarStatusText = "Unlock after 5 lessons",
            idiomsStatusText = "Unlock after 5 lessons",
            glossary = GeneralGlossary(
                words = 12,
                grammar = 12,
                idioms = 12,
                writing = 100,
                speaking = 50,
                listening = 3600
            )
        ),
        onEvent = {},
        navController = NavController(LocalContext.current),
        effect = emptyFlow()
    )
}
