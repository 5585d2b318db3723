/*
 * Wraps the list data that GrammarRepo.getGrammarList returns inside DataState.
 */
package com.quatarel.tellme.featureGrammar.domain.model.list.getGrammarList

data class GetGrammarListModel(
    val data: DataGrammarListModel
)
