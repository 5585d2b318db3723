/*
 * Sealed set of word list screen events; the data classes carry a payload and the data objects are
 * plain signals.
 */
package com.quatarel.tellme.featureGlossary.presentation.wordList

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.WordListRoute

sealed class WordListEvent : BaseEvent() {
    data class Start(val args: WordListRoute) : WordListEvent()
    data class FilterClick(val index: Int, val filterName: String) : WordListEvent()

    data object BackClick : WordListEvent()
    data object BottomSheetDismiss : WordListEvent()
}
