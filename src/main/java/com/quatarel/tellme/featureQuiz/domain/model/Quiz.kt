/*
 * Holds an ordered list of questions that together form one quiz.
 */
package com.quatarel.tellme.featureQuiz.domain.model

data class Quiz(
    val quizQuestionList: List<QuizQuestion>
)
