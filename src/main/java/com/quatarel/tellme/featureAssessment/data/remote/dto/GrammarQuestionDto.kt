/*
 * Holds one grammar question as Gson parses it, and turns it into a GrammarQuestion by handing the
 * nested question body to QuestionDto.toQuestion.
 */
package com.quatarel.tellme.featureAssessment.data.remote.dto

import com.quatarel.tellme.core.data.remote.dto.question.QuestionDto
import com.quatarel.tellme.featureAssessment.domain.model.GrammarQuestion
import com.google.gson.annotations.SerializedName

data class GrammarQuestionDto(
    @SerializedName("question") val questionDto: QuestionDto,
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String
) {
    fun toGrammarQuestion(): GrammarQuestion {
        // The arguments are positional, so they must match GrammarQuestion's constructor order:
        // question, id, title, description.
        return GrammarQuestion(questionDto.toQuestion(), id, title, description)
    }
}
