/*
 * Sealed user and lifecycle events for the grammar list, where Start carries the route arguments.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarList

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.GrammarListRoute

sealed class GrammarListEvent : BaseEvent() {

    data class Start(val args: GrammarListRoute) : GrammarListEvent()
    data object BackClick : GrammarListEvent()
    data object BottomSheetDismiss : GrammarListEvent()
    /**
     * Carries both the tapped filter's position and its name.
     */
    data class FilterClick(val index: Int, val filterName: String) : GrammarListEvent()
}
