/*
 * Turns an assessment result from the screen's route into display state, and turns button clicks
 * into one-shot navigation effects. The screen must send Start first. Start fills the lateinit
 * fields and copies the result's level figures into the UI state, along with a name built from the
 * user's stored first and last names. BackClick and ContinueClick only emit effects and never
 * touch state. The loading overrides flip isLoading through the base class's updateState.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.route.AssessmentResultDetailRoute
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult

import javax.inject.Inject

import kotlinx.coroutines.flow.update

class AssessmentResultDetailViewModel @Inject constructor(
    app: App,
    private val dataStoreUser: DataStoreUser,
) : BaseViewModel<AssessmentResultDetailState, AssessmentResultDetailEffect>(
    app,
    initialState = AssessmentResultDetailState()
) {

    /**
     * Only the Start event assigns this field and assessmentResult, so reading either one before
     * Start throws UninitializedPropertyAccessException.
     */
    private lateinit var args: AssessmentResultDetailRoute
    /**
     * Both name lookups run once, in the property initializers, while the view model is being
     * built and before any event arrives.
     */
    private val firstName = dataStoreUser.getString("user_first_name", "")
    private val lastName = dataStoreUser.getString("user_last_name", "")
    private lateinit var assessmentResult: AssessmentResult

    fun onEvent(event: AssessmentResultDetailEvent) {
        when (event) {
            is AssessmentResultDetailEvent.Start -> {
                args = event.args
                assessmentResult = event.args.assessmentResult
                // A repeated Start overwrites all six fields from the new result, and any state
                // fields not listed keep their current values.
                _uiState.update {
                    it.copy(
                        fullName = "$firstName $lastName",
                        levelNumber = assessmentResult.overallLevel,
                        allWordInLevel = assessmentResult.allWordInLevel,
                        countWordLearnedInLevel = assessmentResult.learnedWordCountInLevel,
                        wordCountLearned = assessmentResult.wordCountLearned ,
                        usersInLevel = assessmentResult.usersInLevel
                    )
                }
            }
            AssessmentResultDetailEvent.BackClick -> {
                sendEffect(AssessmentResultDetailEffect.NavBack)
            }
            AssessmentResultDetailEvent.ContinueClick -> {
                sendEffect(AssessmentResultDetailEffect.NavToProfileInfo)
            }
        }
    }

    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }
}
