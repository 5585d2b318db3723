/*
 * Holds nullable summary counts of topics and learned items, time in app, and gamification
 * entries, all defaulting to null when absent.
 */
package com.quatarel.tellme.featureGlossary.domain.model

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel

data class GeneralGlossary(
    val countGrammarTopic: Long? = null,
    val countIdiomTopic: Long? = null,
    val countVocabTopic: Long? = null,
    val countWordLearned: Long? = null,
    val countGrammarLearned : Long? = null,
    val timeInApp: Long? = null,
    val gamification: List<GamificationItemModel>? = null
)
