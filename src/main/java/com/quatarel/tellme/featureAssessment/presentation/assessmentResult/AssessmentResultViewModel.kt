package com.quatarel.tellme.featureAssessment.presentation.assessmentResult

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.core.presentation.util.helper.getLevelNameByLevelNumber
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult
import com.quatarel.tellme.featureAssessment.domain.useCase.AssessmentUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class AssessmentResultViewModel @Inject constructor(
    app: App,
    private val assessmentUseCase: AssessmentUseCase,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<AssessmentResultState, AssessmentResultEffect>(
    app,
    AssessmentResultState()
) {

    /**
     * Assigned only by a Success emission; MoreClick reads it, so that event must not arrive
     * before a result has loaded.
     */
    private lateinit var assessmentResult: AssessmentResult

    fun onEvent(event: AssessmentResultEvent) {
        when (event) {
            is AssessmentResultEvent.Start -> {
                // Loading is switched on at once, before the flow emits anything.
                _uiState.update { it.copy(isLoading = true) }
                getAssessmentResult()
            }
            is AssessmentResultEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }
            is AssessmentResultEvent.BackClick -> Unit

            is AssessmentResultEvent.MoreClick -> sendEffect(
                AssessmentResultEffect.NavToAssessmentResultDetail(assessmentResult = assessmentResult)
            )
            is AssessmentResultEvent.StartClick -> {
                setAssessmentCompleted()
                sendEffect(AssessmentResultEffect.NavToProfileInfo)
            }
        }
    }

    private fun getAssessmentResult() {
        // Each Start launches another collection in viewModelScope, which lasts as long as the
        // view model.
        assessmentUseCase.getAssessmentResultUseCase.execute()
            .onEach { state ->
                when(state) {
                    is DataState.Loading -> {
                        showLoading()
                    }
                    is DataState.Success -> {
                        assessmentResult = state.data
                        // The score, level tag and level name all come from overallLevel; score is
                        // just that number as text.
                        _uiState.update {
                            it.copy(
                                score = assessmentResult.overallLevel.toString(),
                                levelTag = getLevelTagByLevelNumber(assessmentResult.overallLevel),
                                levelName = getLevelNameByLevelNumber(assessmentResult.overallLevel),
                                grammarLevel = assessmentResult.grammarLevel,
                                listeningLevel = assessmentResult.listeningLevel,
                                speakingLevel = assessmentResult.speakingLevel,
                                vocabLevel = assessmentResult.vocabLevel
                            )
                        }
                        hideLoading()
                    }
                    is DataState.Error -> {
                        // Loading is cleared on error too, so the screen does not stay in the
                        // loading state behind the sheet.
                        hideLoading()
                        val bss = createResErrorBSS(state.message)
                        showBottomSheet(bss)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState { copy(isBottomSheetVisible = true, bottomSheetState = bottomSheetState) }
    }

    private fun hideBottomSheet() {
        // Only visibility changes; the last bottomSheetState stays in the state.
        updateState { copy(isBottomSheetVisible = false) }
    }

    private fun setAssessmentCompleted() {
        // These key strings are the only link to any reader of the flags; renaming one writes a
        // different entry.
        dataStoreUser.setValue("is_assessment_completed", true)
        dataStoreUser.setValue("is_choose_level", true)
    }

}
