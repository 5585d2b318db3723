/*
 * Holds the lesson and quiz payload of a step summary as parsed from JSON and turns it into a
 * ModelDataModel. Plain fields are copied as they are, while the nested reward, grammar rule and
 * question list go through their own mapper methods, so one call maps the whole tree.
 */
package com.quatarel.tellme.featureSeason.data.remote.dto

import com.quatarel.tellme.featureSeason.domain.model.ModelDataModel
import com.google.gson.annotations.SerializedName

data class ModelDataDto(
    val evaluated: Boolean?,
    @SerializedName("gamification_reward")
    val gamificationReward: GamificationRewardDto?,
    @SerializedName("grammar_rule")
    val grammarRule: GrammarRuleDto?,
    @SerializedName("has_purchased")
    val hasPurchased: Boolean?,
    @SerializedName("lesson_id")
    val lessonId: Int?,
    val questions: List<QuestionDto>?,
    @SerializedName("quiz_price")
    val quizPrice: Int?,
    @SerializedName("quiz_type")
    val quizType: Int?,
    @SerializedName("subject_id")
    val subjectId: Int?,
    @SerializedName("subject_title")
    val subjectTitle: String?,
    @SerializedName("word_count")
    val wordCount: Int?
) {
    /**
     * Each nested conversion uses a safe call, so a missing reward, rule or question list stays
     * null instead of throwing, and an empty list maps to an empty list.
     */
    fun toModelDataModel(): ModelDataModel {
        return ModelDataModel(
            evaluated = evaluated,
            gamificationReward = gamificationReward?.toGamificationRewardModel(),
            grammarRule = grammarRule?.toGrammarRuleModel(),
            hasPurchased = hasPurchased,
            lessonId = lessonId,
            questions = questions?.map { it.toQuestionModel() },
            quizPrice = quizPrice,
            quizType = quizType,
            subjectId = subjectId,
            subjectTitle = subjectTitle,
            wordCount = wordCount
        )
    }
}
