/*
 * Handles the screen's events: each button click records the picked option through dataStoreUser
 * and then sends the matching navigation effect. The loading flags are toggled through copies of
 * the state.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentOption

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

@HiltViewModel
class AssessmentOptionViewModel @Inject constructor(
    app: App,
    private val dataStoreUser: DataStoreUser,
) : BaseViewModel<AssessmentOptionState, AssessmentOptionEffect>(app, AssessmentOptionState()) {

    /**
     * BaseViewModel hook overrides; each replaces the state with a copy that differs only in
     * isLoading.
     */
    override fun showLoading() {
        updateState {
            copy(isLoading = true)
        }
    }

    override fun hideLoading() {
        updateState {
            copy(isLoading = false)
        }
    }

    fun onEvent(event: AssessmentOptionEvent) {
        when (event) {
            AssessmentOptionEvent.Start -> {
            }
            AssessmentOptionEvent.AssessmentClick -> {
                // Stores the enum's name, e.g. "ASSESSMENT_LEVE", so the stored text matches
                // AssessmentOptionType names; it is written before the navigation effect is sent.
                dataStoreUser.setValue(
                    "assessment_option",
                    AssessmentOptionType.ASSESSMENT_LEVE.name,
                )
                sendEffect(AssessmentOptionEffect.NavToAssessment)
            }
            AssessmentOptionEvent.BackClick -> {
            }
            AssessmentOptionEvent.ChooseLevelClick -> {
                // Uses the same key as the assessment branch, so a later click overwrites any
                // earlier choice with "CHOOSE_LEVE".
                dataStoreUser.setValue(
                    "assessment_option",
                    AssessmentOptionType.CHOOSE_LEVE.name,
                )
                sendEffect(AssessmentOptionEffect.NavToChoseLevel)
            }
        }
    }
}
