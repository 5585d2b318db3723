/*
 * Option names that the view model stores as strings under the "assessment_option" key.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentOption

enum class AssessmentOptionType {
    CHOOSE_LEVE, ASSESSMENT_LEVE, NONE
}
