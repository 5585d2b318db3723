/*
 * Implements AssessmentRepo with one override per repository call, each a suspend function whose
 * result comes wrapped in DataState. The getters return a payload: vocab lists, grammar questions,
 * listening data, speaking data or the assessment result. chooseLevel and the submit calls return
 * Unit. getVocabNextPart and submitVocabLastPart both take the selected AssessmentVocab list, and
 * getVocabNextPart also takes the current part number. Grammar answers go in as a map from Int to
 * String, while listening and speaking results go in as a single index.
 */
package com.quatarel.tellme.featureAssessment.data.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentListening
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentResult
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentSpeaking
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentVocab
import com.quatarel.tellme.featureAssessment.domain.model.GrammarQuestion
import com.quatarel.tellme.featureAssessment.domain.repo.AssessmentRepo

class FakeAssessmentRepoImpl : AssessmentRepo {
    override suspend fun getVocab(): DataState<List<AssessmentVocab>> {
        TODO("Not yet implemented")
    }

    override suspend fun getVocabNextPart(
        currentPartNumber: Int,
        selectedAssessmentVocabList: List<AssessmentVocab>
    ): DataState<List<AssessmentVocab>> {
        TODO("Not yet implemented")
    }

    override suspend fun getAssessmentResult(): DataState<AssessmentResult> {
        throw NotImplementedError()
    }

    override suspend fun chooseLevel(levelNumber: Int): DataState<Unit> {
        TODO("Not yet implemented")
    }

    override suspend fun submitVocabLastPart(selectedAssessmentVocabList: List<AssessmentVocab>): DataState<Unit> {
        TODO("Not yet implemented")
    }

    override suspend fun getGrammar(): DataState<List<GrammarQuestion>> {
        TODO("Not yet implemented")
    }

    override suspend fun submitGrammarResult(grammarAnswers: Map<Int, String>): DataState<Unit> {
        TODO("Not yet implemented")
    }

    override suspend fun getListening(): DataState<AssessmentListening> {
        TODO("Not yet implemented")
    }

    override suspend fun submitListeningResult(lastSelectedIndex: Int): DataState<Unit> {
        TODO("Not yet implemented")
    }

    override suspend fun getSpeaking(): DataState<AssessmentSpeaking> {
        TODO("Not yet implemented")
    }

    override suspend fun submitSpeakingResult(lastSelectedIndex: Int): DataState<Unit> {
        TODO("Not yet implemented")
    }
}
