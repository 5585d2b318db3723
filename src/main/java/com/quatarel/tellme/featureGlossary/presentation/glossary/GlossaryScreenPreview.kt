/*
 * Renders GlossaryScreen in the IDE preview with fixed sample state: loading shown, a warning
 * toast, three options unlocked and three locked. Events are dropped and the effect flow is empty,
 * so no navigation runs.
 */
package com.quatarel.tellme.featureGlossary.presentation.glossary

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.featureGlossary.domain.model.GeneralGlossary
import kotlinx.coroutines.flow.emptyFlow

@Preview
@Composable
private fun GlossaryScreenPreview() {
    GlossaryScreen(
        uiState = GlossaryState(
            isLoading = true,
            toastState = ToastState(ToastState.TOAST_TYPE_WARNING),

            isVocabularyOptionLock = false,
            isGrammarOptionLock = false,
            isIdiomsOptionLock = false,
            isWritingOptionLock = true,
            isSpeakingOptionLock = true,
            isListeningOptionLock = true,

            idiomsOptionDescription = "Unlock after 5 lessons",
            generalGlossary = GeneralGlossary(
                countWordLearned = 12,
                countGrammarLearned = 12,
                countIdiomTopic = 12,
                timeInApp = 3600
            )
        ),
        event = {},
        navController = NavController(LocalContext.current),
        effect = emptyFlow()
    )
}
