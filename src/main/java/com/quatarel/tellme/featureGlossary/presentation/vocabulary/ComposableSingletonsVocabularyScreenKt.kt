/*
 * Holds one composable lambda that renders the sample vocabulary screen content.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import androidx.compose.runtime.Composable

internal object ComposableSingletonsVocabularyScreenKt {

    internal val lambda_1: @Composable () -> Unit = {
        ComposableSingletonsVocabularyScreenKt1()
    }
}
