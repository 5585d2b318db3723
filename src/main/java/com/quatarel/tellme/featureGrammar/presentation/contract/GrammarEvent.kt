/*
 * Inputs the grammar screen sends as a sealed BaseEvent hierarchy: data classes carry a payload,
 * such as route arguments or a progress value, while data objects carry none.
 */
package com.quatarel.tellme.featureGrammar.presentation.contract

import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.core.presentation.ui.route.GrammarRoute
import com.quatarel.tellme.core.presentation.util.helper.PermissionStatus

sealed class GrammarEvent: BaseEvent() {
    /**
     * Carries the GrammarRoute arguments the screen starts with.
     */
    data class OnStart(
        val args: GrammarRoute,
    ): GrammarEvent()
    data object OnLaunchAudioPermission: GrammarEvent()
    data object OnGuidanceDismiss: GrammarEvent()
    data class OnProgressChange(
        val progress: Float
    ): GrammarEvent()
    data class Evaluate(
        val evaluated: Boolean
    ): GrammarEvent()
    data class AudioPermissionResult(
        val permissionStatus: PermissionStatus
    ): GrammarEvent()

    /**
     * Pairs a word id with a saved flag in one event.
     */
    data class OnSaveWord(
        val id: Int,
        val isSaved: Boolean
    ) : GrammarEvent()

    data object BottomSheetDismiss: GrammarEvent()
    data object OnBackClick: GrammarEvent()
}
