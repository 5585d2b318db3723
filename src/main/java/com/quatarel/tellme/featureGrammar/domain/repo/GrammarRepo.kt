/*
 * Declares the grammar feature's data contract: saving grammar items and words, fetching the
 * grammar list and the grammar and vocabulary seasons, evaluating seasons, and reading or
 * dismissing a guidance flag. Most calls wrap their results in DataState. The two guidance methods
 * return a plain Boolean or nothing, so failures there can surface only as exceptions.
 */
package com.quatarel.tellme.featureGrammar.domain.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureGrammar.domain.model.list.GrammarSeasonDataModel
import com.quatarel.tellme.featureGrammar.domain.model.list.getGrammarList.GetGrammarListModel
import com.quatarel.tellme.featureGrammar.domain.model.list.vocab.VocabSeasonDataModel

interface GrammarRepo {
    suspend fun saveGrammar(
        grammarId: Int,
        isSave: Boolean,
    ):DataState<Unit>

    suspend fun getGrammarList():DataState<GetGrammarListModel>

    suspend fun getGrammarSeason(
        seasonId: Int
    ):DataState<GrammarSeasonDataModel>

    /**
     * Evaluation takes the season id as a String, unlike the Int ids of the season fetch methods.
     */
    suspend fun evaluateGrammar(seasonId: String): DataState<Unit>

    suspend fun evaluateWords(seasonId: String): DataState<Unit>

    suspend fun getVocabsSeason(
        seasonId: Int
    ): DataState<VocabSeasonDataModel>

    suspend fun saveWord(wordId:Int,isSave:Boolean):DataState<Unit>

    suspend fun getGuidanceState(): Boolean

    suspend fun dismissGuidance()

}
