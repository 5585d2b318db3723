/*
 * Holds one snapshot of the quiz screen: loading, question counters and progress, audio playback,
 * the current question's content and options, the selections and correctness results for each
 * question kind, the bottom sheet and the action button. Every property has a default, so
 * QuizState() gives an empty starting state, and copy() makes a new snapshot that keeps every
 * field it is not given. Three properties are var (playingOptionIndex,
 * isMultipleChoiceOptionSelectedList, selectedOptions), so they can be changed on an existing
 * instance without copy().
 */
package com.quatarel.tellme.featureQuiz.presentation

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.util.helper.OptionStatus
import com.quatarel.tellme.core.presentation.util.helper.PlaySoundEffectHelper

/**
 * The action button starts disabled, labelled with R.string.check. getString runs on each
 * construction that omits actionButtonState, but copy() passes the current value on and does not
 * call it again. The list defaults are fresh ArrayLists, exposed as read-only List.
 */
data class QuizState(
    val isLoading: Boolean = false,
    val playSoundHelper: PlaySoundEffectHelper? = null,
    val totalQuestionNumber: Int = 0,
    val currentQuestionNumber: Int = 0,
    val assetCounter: Int = 0,
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val amplitudes: List<Int>? = null,
    val progress: Float = 0f,
    val isPlaying: Boolean = false,
    var playingOptionIndex: Int? = null,
    val title: String = "",
    val description: String? = null,
    val image: String? = null,
    val audio: String? = null,
    val video: String? = null,
    val displayWord: Boolean = false,
    val kind: QuestionKind = QuestionKind.SINGLE_CHOICE,
    val optionList: List<String> = ArrayList(),
    val optionsType: QuestionOptionType? = QuestionOptionType.TEXT,
    val isAnswerCorrect: Boolean? = null,
    val multipleChoiceAnswers: Map<String, String>? = null,
    val questionUniqueKey: Int = 0,
    val selectedSingleChoiceIndex: Int? = null,
    var isMultipleChoiceOptionSelectedList: List<Boolean> = ArrayList(),
    var selectedOptions: List<String> = ArrayList(),
    val arrangingAnswers: List<Boolean>? = null,
    val blankAnswers: List<Boolean>? = null,
    val matchAnswers: List<Boolean>? = null,
    val isTrueSelected: Boolean = false,
    val isFalseSelected: Boolean = false,
    val currentTrueFalseOptionIndex: Int = 0,
    val correctAnswersList: List<String> = ArrayList(),
    val correctAnswersType: QuestionOptionType? = QuestionOptionType.TEXT,
    val optionStatusList: List<OptionStatus?> = ArrayList(),
    val correctAnswerStatusList: List<OptionStatus?> = ArrayList(),
    val matchMakingOptionIndex: Int? = null,
    val matchMakingCorrectAnswerIndex: Int? = null,
    val actionButtonState: ButtonState = ButtonState(
        text = getString(R.string.check),
        buttonStatus = ButtonStatus.DISABLE,
    ),
) : BaseState
