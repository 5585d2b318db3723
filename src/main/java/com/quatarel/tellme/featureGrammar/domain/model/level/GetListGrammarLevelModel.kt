/*
 * Wraps the list of per-level summaries for grammar levels.
 */
package com.quatarel.tellme.featureGrammar.domain.model.level

data class GetListGrammarLevelModel(
    val data: List<DataLevelModel>
)
