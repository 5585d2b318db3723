/*
 * Holds the app-usage summary that Gson parses from the glossary API and converts it into the
 * domain GeneralGlossary, turning each gamification item into its model through its own converter.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote.dto

import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationItemDto
import com.quatarel.tellme.featureGlossary.domain.model.GeneralGlossary
import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to null, so a key missing from the response leaves null there;
 * gamification has no annotation, so Gson reads the JSON key of the same name.
 */
data class GeneralGlossaryDto(
    @SerializedName("count_grammar_topic") val countGrammarTopic: Long? = null,
    @SerializedName("count_idiom_topic") val countIdiomTopic: Long? = null,
    @SerializedName("count_vocab_topic") val countVocabTopic: Long? = null,
    @SerializedName("count_word_learned") val countWordLearned: Long? = null,
    @SerializedName("count_grammar_learned") val countGrammarLearned: Long? = null,
    @SerializedName("time_in_app") val timeInApp: Long? = null,
    val gamification: List<GamificationItemDto>? = null
)

/**
 * Copies each count unchanged, nulls included; a null gamification list stays null rather than
 * becoming empty.
 */
fun GeneralGlossaryDto.toGeneralGlossary() = GeneralGlossary(
    countGrammarTopic = countGrammarTopic,
    countIdiomTopic = countIdiomTopic,
    countVocabTopic = countVocabTopic,
    countWordLearned = countWordLearned,
    countGrammarLearned = countGrammarLearned,
    timeInApp = timeInApp,
    gamification = gamification?.map { it.toGamificationItemModel() }
)
