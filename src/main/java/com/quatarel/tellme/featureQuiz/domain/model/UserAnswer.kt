/*
 * Records a question, the strings a user selected, and whether they counted as correct.
 */
package com.quatarel.tellme.featureQuiz.domain.model

data class UserAnswer(
    val question: QuizQuestion,
    val answeredCorrect: Boolean,
    val selectedAnswers: List<String>
)
