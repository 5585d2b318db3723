/*
 * Wraps a shared Question with its own id, title and description.
 */
package com.quatarel.tellme.featureAssessment.domain.model

import com.quatarel.tellme.core.domain.model.question.Question

data class GrammarQuestion(
    val question: Question,
    val id: Int,
    val title: String,
    val description: String
)
