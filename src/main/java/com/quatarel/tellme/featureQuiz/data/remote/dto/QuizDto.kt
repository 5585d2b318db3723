/*
 * Gson model of a quiz payload whose "quiz" array becomes a domain Quiz, converting each question
 * in order.
 */
package com.quatarel.tellme.featureQuiz.data.remote.dto

import com.quatarel.tellme.featureQuiz.domain.model.Quiz
import com.google.gson.annotations.SerializedName

data class QuizDto(
    @SerializedName("quiz")
    val quizQuestionDtoList: List<QuizQuestionDto>
) {
    fun toQuiz(): Quiz{
        return Quiz(quizQuestionDtoList.map { it.toQuizQuestion() })
    }
}
