/*
 * Lists the one-off navigation signals the writing screen emits; each is a stateless singleton, so
 * any two references to the same effect compare equal.
 */
package com.quatarel.tellme.featureLesson.writing.presentation.contract

import com.quatarel.tellme.core.presentation.base.BaseEffect

/**
 * Sealed, so a when over these effects can be exhaustive without an else branch.
 */
sealed class WritingEffect:BaseEffect() {
    data object NavigateToWaitingResponseScreen: WritingEffect()
    data object NavPointsWritingScreen: WritingEffect()
    data object NavRefinedWritingScreen: WritingEffect()
    data object NavBilling: WritingEffect()
    data object NavYourWritingResultScreen: WritingEffect()
    data object PobBackBackScreen: WritingEffect()
    data object NavBack: WritingEffect()
}
