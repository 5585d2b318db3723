/*
 * Sealed set of one-off screen effects; NavBack is the only one.
 */
package com.quatarel.tellme.featureGlossary.presentation.wordList

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class WordListEffect : BaseEffect() {
    data object NavBack : WordListEffect()
}
