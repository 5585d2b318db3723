/*
 * Pairs an optional grammar list with optional gamification items; both default to null.
 */
package com.quatarel.tellme.featureGrammar.domain.model.list

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.quatarel.tellme.core.domain.model.question.Grammar

data class GrammarSeasonDataModel(
    val grammars: List<Grammar>? = null,
    val gamification: List<GamificationItemModel>? = null
)
