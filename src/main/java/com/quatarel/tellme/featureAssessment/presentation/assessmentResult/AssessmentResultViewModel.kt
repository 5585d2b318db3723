/*
 * Drives the assessment result screen by turning screen events into state updates and navigation
 * effects. A Start event collects the use case flow, which maps Loading, Success and Error into
 * the shared ui state. The loaded result is kept in a lateinit field, so MoreClick needs a Success
 * to have arrived first. StartClick writes two completion flags to the user data store and then
 * asks for navigation to profile info.
 */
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
     * Assigned only in the Success branch. Because it is lateinit, reading it before then throws.
     */
    private lateinit var assessmentResult: AssessmentResult

    fun onEvent(event: AssessmentResultEvent) {
        when (event) {
            is AssessmentResultEvent.Start -> {
                // Marks loading before the flow starts, so the state reports loading even before
                // the first emission arrives.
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
                // The flags are written before the navigation effect is sent.
                setAssessmentCompleted()
                sendEffect(AssessmentResultEffect.NavToProfileInfo)
            }
        }
    }

    private fun getAssessmentResult() {
        // Each Start launches a new collection in viewModelScope, so repeated Start events run the
        // use case again. Collection ends when the view model is cleared.
        assessmentUseCase.getAssessmentResultUseCase.execute()
            .onEach { state ->
                when(state) {
                    is DataState.Loading -> {
                        showLoading()
                    }
                    is DataState.Success -> {
                        // Each Success replaces the stored result, so a later MoreClick passes the
                        // latest one on.
                        assessmentResult = state.data
                        // The level number, tag and name all come from overallLevel; the number is
                        // shown as text.
                        _uiState.update {
                            // For example, if overallLevel is 3, the number becomes "3" and the
                            // tag and name come from the helpers given 3. The four skill levels
                            // stay as integers.
                            it.copy(
                                overallLevelNumber = assessmentResult.overallLevel.toString(),
                                overallLevelTag = getLevelTagByLevelNumber(assessmentResult.overallLevel),
                                overallLevelName = getLevelNameByLevelNumber(assessmentResult.overallLevel),
                                grammarLevelNumber = assessmentResult.grammarLevel,
                                listeningLevelNumber = assessmentResult.listeningLevel,
                                speakingLevelNumber = assessmentResult.speakingLevel,
                                vocabularyLevelNumber = assessmentResult.vocabLevel
                            )
                        }
                        hideLoading()
                    }
                    is DataState.Error -> {
                        // Loading is cleared on error as well as on success, so the flag set at
                        // Start is always reset.
                        hideLoading()
                        val bss = createResErrorBSS(state.message)
                        // The sheet stays open until a BottomSheetDismiss event calls
                        // hideBottomSheet.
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
        updateState { copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState) }
    }

    private fun hideBottomSheet() {
        // Only the open flag is cleared. The last bottomSheetState stays in the state.
        updateState { copy(isBottomSheetOpen = false) }
    }

    private fun setAssessmentCompleted() {
        // Both flags are set to true together, under literal string keys.
        dataStoreUser.setValue("is_assessment_completed", true)
        dataStoreUser.setValue("is_choose_level", true)
    }

}
