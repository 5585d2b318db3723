/*
 * Declares the data operations behind an assessment made of vocabulary, grammar, listening and
 * speaking parts, plus a final result. Every call suspends and wraps its outcome in DataState.
 */
package com.quatarel.tellme.featureAssessment.domain.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentListening
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentSpeaking
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentVocab
import com.quatarel.tellme.featureAssessment.domain.model.GrammarQuestion

interface AssessmentRepo {
    suspend fun chooseLevel(levelNumber: Int): DataState<Unit>

    // Vocab Part
    suspend fun getVocab(): DataState<List<AssessmentVocab>>

    /**
     * Takes the current part number together with the vocab groups selected so far and returns
     * another list of vocab groups.
     */
    suspend fun getVocabNextPart(
        currentPartNumber: Int,
        selectedAssessmentVocabList: List<AssessmentVocab>
    ): DataState<List<AssessmentVocab>>

    /**
     * Takes the selected groups but returns only Unit, so a caller learns success or failure and
     * nothing else.
     */
    suspend fun submitVocabLastPart(
        selectedAssessmentVocabList: List<AssessmentVocab>
    ): DataState<Unit>

    // Grammar Part
    suspend fun getGrammar(): DataState<List<GrammarQuestion>>

    /**
     * Answers are keyed by Int, the same type as GrammarQuestion.id, with each answer held as a
     * String.
     */
    suspend fun submitGrammarResult(
        grammarAnswers: Map<Int, String>
    ): DataState<Unit>

    // Listening Part
    suspend fun getListening(): DataState<AssessmentListening>

    /**
     * Reports a single index rather than a list of answers.
     */
    suspend fun submitListeningResult(
        lastSelectedIndex: Int
    ): DataState<Unit>

    // Speaking Part
    suspend fun getSpeaking(): DataState<AssessmentSpeaking>

    suspend fun submitSpeakingResult(
        lastSelectedIndex: Int
    ): DataState<Unit>

    // Final Part
    suspend fun getAssessmentResult(): DataState<AssessmentResult>
}
