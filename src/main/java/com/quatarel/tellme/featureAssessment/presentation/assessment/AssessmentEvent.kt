/*
 * These are the user actions the assessment screen sends to its handler. The object events carry
 * no data. The click and audio events carry the position and value of what was touched, so the
 * handler can find the item without reading it back from screen state.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessment

import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.base.BaseEvent
import com.quatarel.tellme.featureAssessment.domain.model.Vocab

sealed class AssessmentEvent : BaseEvent() {
    data object Start: AssessmentEvent()
    data object ActionButtonClick: AssessmentEvent()
    data object BackClick: AssessmentEvent()
    data object BottomSheetDismiss: AssessmentEvent()

    /**
     * Listening and speaking clicks carry isSelected, which the grammar click lacks, so only these
     * handlers receive the option's selection state.
     */
    data class ListeningOptionClick(
        val index: Int,
        val option: String,
        val isSelected: Boolean,
    ): AssessmentEvent()
    data class SpeakingOptionClick(
        val index: Int,
        val option: String,
        val isSelected: Boolean,
    ): AssessmentEvent()
    data class GrammarOptionClick(
        val index: Int,
        val option: String,
    ): AssessmentEvent()
    /**
     * Three indices locate one vocab item through nested lists, and the Vocab itself travels with
     * them.
     */
    data class VocabClick(
        val assessmentVocabIndex: Int,
        val vocabListIndex: Int,
        val vocabIndex: Int,
        val vocab: Vocab,
        val isSelected: Boolean,
    ): AssessmentEvent()
    /**
     * optionType is nullable, so play and stop events can be sent for an option with no type.
     */
    data class OnPlayAudio(
        val optionIndex: Int,
        val option: String,
        val optionType: QuestionOptionType?,
    ): AssessmentEvent()

    data class OnStopAudio(
        val optionIndex: Int,
        val option: String,
        val optionType: QuestionOptionType?,
    ): AssessmentEvent()
}
