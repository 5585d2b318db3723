/*
 * Lists the four assessment sections as distinct enum constants.
 */
package com.quatarel.tellme.featureAssessment.presentation.util.helper

enum class AssessmentPart {
  VOCABULARY,
  GRAMMAR,
  LISTENING,
  SPEAKING
}
