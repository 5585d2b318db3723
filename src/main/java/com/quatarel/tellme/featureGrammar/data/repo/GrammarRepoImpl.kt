/*
 * Connects the grammar feature's domain layer to a remote API, the local word and grammar DAOs,
 * and a user preference store. Each network method runs its API request through the call helper
 * and switches on the resulting DataState. On success the payload is mapped to a domain model, or
 * to Unit. Error and Loading results are passed back unchanged. The two save methods change the
 * local DAO only after the remote request succeeds, and the two guidance methods share one
 * preference key.
 */
package com.quatarel.tellme.featureGrammar.data.repo

import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.WordDao
import com.quatarel.tellme.featureGrammar.data.remote.GrammarApi
import com.quatarel.tellme.featureGrammar.domain.model.grammar.SaveGrammarRequestModel
import com.quatarel.tellme.featureGrammar.domain.model.list.GrammarSeasonDataModel
import com.quatarel.tellme.featureGrammar.domain.model.list.getGrammarList.GetGrammarListModel
import com.quatarel.tellme.featureGrammar.domain.model.list.vocab.VocabSeasonDataModel
import com.quatarel.tellme.featureGrammar.domain.model.word.SaveWordRequestModel
import com.quatarel.tellme.featureGrammar.domain.repo.GrammarRepo

class GrammarRepoImpl(
    val api: GrammarApi,
    val wordDao: WordDao,
    val grammarDao: GrammarDao,
    val dataStoreUser: DataStoreUser,
) : ResponseHandler(),  GrammarRepo {
    override suspend fun getGrammarList(): DataState<GetGrammarListModel> {
        return when (val response = call { api.getGrammarList() }) {
            is DataState.Success -> {
                // Success is expected to carry data, so the non-null assertion throws if the
                // payload is null; the mapper then turns the response into the domain list model.
                DataState.Success(response.data!!.toGetGrammarListModel())
            }
            is DataState.Error -> {
                response
            }
            is DataState.Loading -> {
                response
            }
        }
    }
    /**
     * Follows the same flow as getGrammarList, but requests a single season by its numeric id and
     * maps the result to a season model.
     */
    override suspend fun getGrammarSeason(seasonId: Int): DataState<GrammarSeasonDataModel> {
        return when (val response = call { api.getGrammarSeason(seasonId) }) {
            is DataState.Success -> {
                DataState.Success(response.data!!.toGrammarSeasonDataModel())
            }
            is DataState.Error -> {
                response
            }
            is DataState.Loading -> {
                response
            }
        }
    }

    override suspend fun getVocabsSeason(seasonId: Int): DataState<VocabSeasonDataModel> {
        return when (val response = call { api.getVocabsSeason(seasonId) }) {
            is DataState.Success -> {
                DataState.Success(response.data!!.toVocabSeasonDataModel())
            }
            is DataState.Error -> {
                response
            }
            is DataState.Loading -> {
                response
            }
        }
    }

    override suspend fun saveWord(wordId: Int, isSave: Boolean): DataState<Unit> {
        val model = SaveWordRequestModel(isSave)
        // The boolean is wrapped in a domain request model and converted to the API's request
        // object before sending.
        return when (val response = call { api.saveWord(wordId, model.toSaveWordRequestDto()) }) {
            is DataState.Success -> {
                // The local saved flag is written only after the server accepts the change, so on
                // Error the stored row keeps its previous value.
                wordDao.updateSavedStatus(wordId, isSave)
                DataState.Success(Unit)
            }
            is DataState.Error -> {
                response
            }
            is DataState.Loading -> {
                response
            }
        }
    }

    override suspend fun saveGrammar(
        grammarId: Int,
        isSave: Boolean
    ): DataState<Unit> {
        val model = SaveGrammarRequestModel(isSave)
        return when (val response = call { api.saveGrammar(grammarId, model.toSaveGrammarRequestDto()) }) {
            is DataState.Success -> {
                // Mirrors saveWord: the grammar row's saved flag is updated only after a
                // successful remote save.
                grammarDao.updateSavedStatus(grammarId, isSave)
                DataState.Success(Unit)
            }
            is DataState.Error -> {
                response
            }
            is DataState.Loading -> {
                response
            }
        }
    }

    override suspend fun evaluateWords(seasonId: String): DataState<Unit> {
        // Any payload from the evaluation call is discarded; callers learn only whether it
        // succeeded, and the season id is passed as a String here rather than an Int.
        return when (val response = call { api.evaluateWords(seasonId) }) {
            is DataState.Success -> {
                DataState.Success(Unit)
            }
            is DataState.Error -> {
                response
            }
            is DataState.Loading -> {
                response
            }
        }
    }

    override suspend fun evaluateGrammar(seasonId: String): DataState<Unit> {
        return when (val response = call { api.evaluateGrammar(seasonId) }) {
            is DataState.Success -> {
                DataState.Success(Unit)
            }
            is DataState.Error -> {
                response
            }
            is DataState.Loading -> {
                response
            }
        }
    }

    override suspend fun getGuidanceState(): Boolean {
        // The default of true makes guidance visible until it is dismissed; comparing with true
        // turns any other result, including null, into false.
        return dataStoreUser.getBoolean("guidance_is_visible", true) == true

    }

    override suspend fun dismissGuidance() {
        // Once this runs, getGuidanceState reads the stored false instead of the default and
        // returns false.
        dataStoreUser.setValue("guidance_is_visible", false)
    }
}
