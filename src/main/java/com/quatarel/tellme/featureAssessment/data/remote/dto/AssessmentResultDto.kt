/*
 * Holds the assessment result that Gson parses from snake_case keys, including per-skill levels
 * and word counts, and copies it field for field into the domain AssessmentResult.
 */
package com.quatarel.tellme.featureAssessment.data.remote.dto

import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult
import com.google.gson.annotations.SerializedName

/**
 * The fields are non-null Int, but Gson fills them reflectively, so a key missing from the JSON
 * leaves its field at 0 instead of failing. Several keys are renamed, for example
 * count_user_in_level to usersInLevel.
 */
data class AssessmentResultDto(
    @SerializedName("listening_level")
    val listeningLevel: Int,
    @SerializedName("speaking_level")
    val speakingLevel: Int,
    @SerializedName("reading_level")
    val readingLevel: Int,
    @SerializedName("writing_level")
    val writingLevel: Int,
    @SerializedName("grammar_level")
    val grammarLevel: Int,
    @SerializedName("vocab_level")
    val vocabLevel: Int,
    @SerializedName("overall_level")
    val overallLevel: Int,
    @SerializedName("count_user_in_level")
    val usersInLevel: Int,
    @SerializedName("get_learned_word_level")
    val getLearnedWordLevel: Int,
    @SerializedName("word_count_learned")
    val wordCountLearned: Int,
    @SerializedName("all_word_in_level")
    val allWordInLevel: Int,
    @SerializedName("count_word_learned_in_level")
    val learnedWordCountInLevel: Int
) {
    /**
     * A plain copy with the same names on both sides. A new JSON field must be added here, to the
     * constructor above and to AssessmentResult.
     */
    fun toAssessmentResult(): AssessmentResult {
        return AssessmentResult(
            listeningLevel = listeningLevel,
            speakingLevel = speakingLevel,
            readingLevel = readingLevel,
            writingLevel = writingLevel,
            grammarLevel = grammarLevel,
            vocabLevel = vocabLevel,
            overallLevel = overallLevel,
            usersInLevel = usersInLevel,
            getLearnedWordLevel = getLearnedWordLevel,
            wordCountLearned = wordCountLearned,
            allWordInLevel = allWordInLevel,
            learnedWordCountInLevel = learnedWordCountInLevel
        )
    }
}
