/*
 * Immutable snapshot of the grammar screen's UI state, implementing BaseState: it holds loading
 * flags, the grammar season list and its progress count, save and evaluation flags, bottom-sheet
 * and toast state, and audio playback values.
 */
package com.quatarel.tellme.featureGrammar.presentation.contract

import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.util.helper.DetailType
import com.quatarel.tellme.featureGrammar.domain.model.list.GetGrammarSeasonModel

/**
 * Every property has a default, so GrammarState() gives an idle state with nulls and zeros. Being
 * a data class, changes go through copy(), and equality compares every field.
 */
data class GrammarState(
    val isLoading: Boolean = false,
    val isAudioLoading: Boolean = false,
    val data: List<GetGrammarSeasonModel>? = null,
    val dataProgress: Int = 0,
    val isSaved: Boolean = false,
    val type: DetailType? = null,
    val seasonId: String? = null,
    val evaluated: Boolean = false,
    val isSavedGrammar: Boolean = false,
    val isBottomSheetOpen: Boolean = false,
    val isShowGameOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val isToastVisible: Boolean = false,
    val toastState: ToastState = ToastState(),
    val isLoadingAudios: Boolean = false,
    val audioDisplayName: String = "",
    val amplitudes: List<Float>? = null,
    val isPlaying: Boolean = false,
    val progress: Float = 0f,
    val duration: Long = 0L,
    val isGuidanceVisible: Boolean = false
) : BaseState
