/*
 * Holds one snapshot of the assessment screen's UI: loading flags, the bottom sheet, the hint for
 * the current part, vocabulary and grammar answers, the bottom action button and audio playback.
 * The view model keeps it in _uiState and replaces it through copy(), as stopAudioReset does for
 * the audio fields.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessment

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentVocab
import com.quatarel.tellme.featureAssessment.presentation.util.helper.AssessmentPart

data class AssessmentState(
    val isLoading:Boolean = false,
    val isLoadingAudio:Boolean =false,

    // Bottom sheet
    val isBottomSheetOpen:Boolean = false,
    val bottomSheetState:BottomSheetState = BottomSheetState(),


    //top hint section
    val assessmentPart: AssessmentPart = AssessmentPart.VOCABULARY,
    val hintTitle:String = "",
    val hintDescription:String = "",


    // assessment part vocabulary
    val optionList:List<String> = mutableListOf(),
    var isOptionSelectedList:List<Boolean> = mutableListOf(),
    val assessmentVocabList:List<AssessmentVocab> =mutableListOf(),
    val isVocabSelectedMatrix:List<List<List<Boolean>>> =mutableListOf(),

    // assessment part grammar
    val grammarQuestion:String = "",
    val selectedGrammarOptionIndex:Int? =null,

    // bottom navigation
    val actionButtonState:ButtonState =ButtonState(getString(R.string.next), buttonStatus = ButtonStatus.DISABLE),

    // Audio
    val amplitudes: List<Int>? = null,
    val progress: Float = 0F,
    val isPlaying: Boolean = false,
    var playingOptionIndex: Int? = null,
): BaseState
