/*
 * Drives the level-choice screen. A LevelClick saves the mapped level number under "overal_level",
 * records the selected position and enables the start button. StartClick then sends that level
 * number through the use case's chooseLevelUseCase flow. Loading sets isLoading, an error opens a
 * bottom sheet with the message, and success saves "is_choose_level" as true and emits
 * NavToAssessment. State lives in the base class's _uiState and uiState and is changed through
 * update and updateState.
 */
package com.quatarel.tellme.featureAssessment.presentation.chooseLevel

import androidx.lifecycle.viewModelScope

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureAssessment.domain.useCase.AssessmentUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class ChooseLevelViewModel @Inject constructor(
    app: App,
    private val assessmentUseCase: AssessmentUseCase,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<ChooseLevelState, ChooseLevelEffect>(app, ChooseLevelState()) {
    fun onEvent(event: ChooseLevelEvent){
        when(event){
            is ChooseLevelEvent.LevelClick -> {
                // Stores the mapped level number, the one the request sends: position 2 is saved as 5.
                dataStoreUser.setValue("overal_level", getLevelNumberBySelectedLevelIndex(event.levelIndex))
                _uiState.update {
                    it.copy(
                        selectedLevelIndex = event.levelIndex,
                        startButtonState = it.startButtonState.copy(buttonStatus = ButtonStatus.ENABLE)
                    )

                }
            }

            is ChooseLevelEvent.StartClick -> chooseLevel()
            // Dismissing only clears isBottomSheetOpen; bottomSheetState keeps its last content
            // until the next error replaces it.
            ChooseLevelEvent.BottomSheetDismiss -> hideBottomSheet()

            is ChooseLevelEvent.Start -> Unit
            is ChooseLevelEvent.BackClick -> Unit
        }
    }

    private fun chooseLevel(){
        // Expects a LevelClick to have set selectedLevelIndex first; that is the only place the
        // start button is enabled, and a null here throws.
        val levelNumber = getLevelNumberBySelectedLevelIndex(selectedIndex = uiState.value.selectedLevelIndex!!)

        // execute returns a flow of DataState values; launchIn collects it in viewModelScope, so
        // each StartClick starts a new collection that is cancelled when the view model is
        // cleared.
        assessmentUseCase.chooseLevelUseCase.execute(levelNumber = levelNumber).onEach { state ->
            when(state){
                is DataState.Loading -> showLoading()
                is DataState.Error -> {
                    // Loading is cleared before the sheet opens, so the error sheet is not shown
                    // under a spinner.
                    hideLoading()
                    showBottomSheet(createResErrorBSS(description = state.message))
                }
                is DataState.Success -> {
                    // The flag is stored and loading is cleared before NavToAssessment is sent, so
                    // both are done by the time the effect goes out.
                    setChooseLevel()
                    hideLoading()
                    sendEffect(ChooseLevelEffect.NavToAssessment)
                }
            }
        }.launchIn(scope = viewModelScope)
    }

    override fun showLoading() {
        updateState {
            copy(
                isLoading = true
            )
        }
    }

    override fun hideLoading() {
        updateState {
            copy(
                isLoading = false
            )
        }
    }

    private fun showBottomSheet(bottomSheetState: BottomSheetState){
        updateState {
            copy(
                isBottomSheetOpen = true,
                bottomSheetState = bottomSheetState
            )
        }
    }

    private fun hideBottomSheet(){
        updateState {
            copy(
                isBottomSheetOpen = false
            )
        }
    }

    private fun setChooseLevel(){
        dataStoreUser.setValue("is_choose_level", true)
    }

    // Maps the selected list position to its level number; unknown positions give 0.
    private fun getLevelNumberBySelectedLevelIndex(selectedIndex: Int): Int{
        // For example, position 4 maps to 9; a position outside 0 to 4 yields 0, which chooseLevel
        // passes on unchanged.
        return when(selectedIndex){
            0 -> 1
            1 -> 3
            2 -> 5
            3 -> 7
            4 -> 9
            else -> 0
        }
    }
}
