/*
 * Sealed set of events the grammar levels screen sends: start with route arguments, filter
 * selection by index and name, back, bottom-sheet dismissal, item clicks and bookmark clicks.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarLeves

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.GrammarLevelsRoute
import com.quatarel.tellme.featureGlossary.domain.model.GrammarLevel

sealed class GrammarLevelsEvent : BaseEvent() {
    data class Start(val args: GrammarLevelsRoute) : GrammarLevelsEvent()
    data class FilterClick(val index: Int, val filterName: String) : GrammarLevelsEvent()
    data object BackClick : GrammarLevelsEvent()
    data object BottomSheetDismiss : GrammarLevelsEvent()
    /**
     * The level is nullable, so whoever handles this event must cope with a click that carries no
     * level.
     */
    data class OnItemClick(val grammarLevel: GrammarLevel?): GrammarLevelsEvent()
    data object BookmarkClick : GrammarLevelsEvent()
}
