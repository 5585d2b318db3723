/*
 * User actions on the level-choice screen that the view model's onEvent handles; LevelClick
 * carries the list position, which is later mapped to a level number.
 */
package com.quatarel.tellme.featureAssessment.presentation.chooseLevel

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class ChooseLevelEvent : BaseEvent() {
    data class LevelClick(val levelIndex: Int, val levelName: String): ChooseLevelEvent()
    data object StartClick : ChooseLevelEvent()
    data object Start : ChooseLevelEvent()
    data object BackClick : ChooseLevelEvent()
    data object BottomSheetDismiss : ChooseLevelEvent()
}
