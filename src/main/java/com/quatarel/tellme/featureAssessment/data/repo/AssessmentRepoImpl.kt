/*
 * Wraps each assessment API request in the inherited call helper and turns successful responses
 * into domain models, passing Error and Loading states back unchanged. Fetch methods map the
 * response data, while submit methods build Gson JSON request bodies from the user's choices and
 * reduce success to Unit. Vocab answers are grouped by level into arrays of word ids, and the
 * vocab part number is sent with them. Listening and speaking submissions turn a zero-based index
 * into a one-based level, and chooseLevel writes one number into six skill fields.
 */
package com.quatarel.tellme.featureAssessment.data.repo

import android.util.Log
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.featureAssessment.data.remote.AssessmentApi
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentListening
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentSpeaking
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentVocab
import com.quatarel.tellme.featureAssessment.domain.model.GrammarQuestion
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * Every method goes through call from ResponseHandler, which runs one api request and yields a
 * DataState.
 */
class AssessmentRepoImpl(
    private val api: AssessmentApi,
    private val gson: Gson,
) : ResponseHandler(),
    AssessmentRepo {

    override suspend fun getVocab(): DataState<List<AssessmentVocab>> {
        // The when covers all three DataState cases, and only Success is mapped, so callers see
        // the handler's Error or Loading as produced.
        return when (val response = call { api.getVocab() }) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> {
                Log.e("response", "response.dataSuccess : ${response.data}")
                // The !! throws a NullPointerException if a Success carries null data, and each
                // item is mapped with toAssessmentVocab.
                DataState.Success(response.data!!.map { it.toAssessmentVocab() })
            }
        }
    }

    override suspend fun getVocabNextPart(
        currentPartNumber: Int,
        selectedAssessmentVocabList: List<AssessmentVocab>,
    ): DataState<List<AssessmentVocab>> {

        // One answer per level, holding the word ids of all its vocab lists
        val answersJson = JsonArray()

        // groupBy keeps the order in which levels first appear, so items with levels 2, 1, 2 give
        // the level-2 answer first and put both level-2 items' ids in one array.
        selectedAssessmentVocabList
            .groupBy { it.level }
            .forEach { (level, assessmentVocabList) ->

                val idsJson = JsonArray()
                // vocabList is a list of lists, and flatten joins it, so ids from every inner list
                // land in one array in order, with repeated ids added again rather than merged.
                assessmentVocabList.forEach { assessmentVocab ->
                    assessmentVocab.vocabList.flatten().forEach { vocab ->
                        idsJson.add(vocab.word.id)
                    }
                }

                val levelObject = JsonObject().apply {
                    addProperty("level", level)
                    add("ids", idsJson)
                }

                answersJson.add(levelObject)
            }

        // For part 1 and one item at level L holding ids 5 and 7, the body is
        // {"part":1,"answers":[{"level":L,"ids":[5,7]}]}, and an empty selection sends an empty
        // answers array.
        val requestBody = JsonObject().apply {
            addProperty("part", currentPartNumber)
            add("answers", answersJson)
        }

        return when (val response = call { api.getVocabNextPart(requestBody) }) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> DataState.Success(response.data!!.map { it.toAssessmentVocab() })
        }
    }

    override suspend fun submitVocabLastPart(
        selectedAssessmentVocabList: List<AssessmentVocab>,
    ): DataState<Unit> {

        // One answer per level, holding the word ids of all its vocab lists
        val answersJson = JsonArray()

        // This builds the same per-level answers as getVocabNextPart, so a change to the request
        // shape has to be made in both blocks.
        selectedAssessmentVocabList
            .groupBy { it.level }
            .forEach { (level, assessmentVocabList) ->

                val idsJson = JsonArray()
                assessmentVocabList.forEach { assessmentVocab ->
                    assessmentVocab.vocabList.flatten().forEach { vocab ->
                        idsJson.add(vocab.word.id)
                    }
                }

                val levelObject = JsonObject().apply {
                    addProperty("level", level)
                    add("ids", idsJson)
                }

                answersJson.add(levelObject)
            }

        val requestBody = JsonObject().apply {
            // The part is fixed at 3 rather than passed in, so this call fits only as the final
            // vocab step.
            addProperty("part", 3)
            add("answers", answersJson)
        }

        // On success the response body is dropped and only Unit is returned.
        return when (val response = call { api.submitVocabLastPart(requestBody) }) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> DataState.Success(Unit)
        }
    }

    override suspend fun getGrammar(): DataState<List<GrammarQuestion>> {
        return when (val response = call { api.getGrammar() }) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> DataState.Success(response.data!!.map { it.toGrammarQuestion() })
        }
    }

    override suspend fun submitGrammarResult(grammarAnswers: Map<Int, String>): DataState<Unit> {
        val answersJson = JsonArray()

        // Each map entry becomes {"id":key,"answer":value}, so {4:"B"} sends
        // [{"id":4,"answer":"B"}] as the bare array body with no wrapping object.
        grammarAnswers.keys.forEach { key ->
            val id = key
            // The lookup is typed String?, but the key comes from the map's own keys, so the entry
            // is found.
            val answer = grammarAnswers[id]
            val answerObject = JsonObject().apply {
                addProperty("id", id)
                addProperty("answer", answer)
            }
            answersJson.add(answerObject)
        }

        return when (val response = call { api.submitGrammarResult(answersJson) }) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> DataState.Success(Unit)
        }
    }

    /**
     * The API returns one object here rather than a list, and it is converted with
     * toAssessmentListening.
     */
    override suspend fun getListening(): DataState<AssessmentListening> {
        return when (val response = call { api.getListening() }) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> DataState.Success(response.data!!.toAssessmentListening())
        }
    }

    override suspend fun submitListeningResult(lastSelectedIndex: Int): DataState<Unit> {
        val requestBody = JsonObject().apply {
            // The zero-based index becomes a one-based level, so index 0 sends level 1 and index 3
            // sends level 4.
            addProperty("level", lastSelectedIndex + 1)
        }

        return when (val response = call { api.submitListeningResult(requestBody) }) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> DataState.Success(Unit)
        }
    }

    override suspend fun getSpeaking(): DataState<AssessmentSpeaking> {
        return when (val response = call { api.getSpeaking() }) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> DataState.Success(response.data!!.toAssessmentSpeaking())
        }
    }

    override suspend fun submitSpeakingResult(lastSelectedIndex: Int): DataState<Unit> {
        val requestBody = JsonObject().apply {
            // This uses the same index-to-level shift as submitListeningResult, so index 2 sends
            // level 3.
            addProperty("level", lastSelectedIndex + 1)
        }

        return when (val response = call { api.submitSpeakingResult(requestBody) }) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> DataState.Success(Unit)
        }
    }

    override suspend fun getAssessmentResult(): DataState<AssessmentResult> {
        return when (val response = call { api.getAssessmentResult() }) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> DataState.Success(response.data!!.toAssessmentResult())
        }
    }

    override suspend fun chooseLevel(levelNumber: Int): DataState<Unit> {
        // One number fills all six skill fields, so levelNumber 2 sends 2 for listening, speaking,
        // reading, writing, grammar and word.
        val requestBody = JsonObject().apply {
            addProperty("listening_level", levelNumber)
            addProperty("speaking_level", levelNumber)
            addProperty("reading_level", levelNumber)
            addProperty("writing_level", levelNumber)
            addProperty("grammar_level", levelNumber)
            addProperty("word_level", levelNumber)
        }

        return when (val response = call { api.chooseLevel(requestBody) }) {
            is DataState.Error -> response
            is DataState.Loading -> response
            is DataState.Success -> DataState.Success(Unit)
        }
    }
}
