/*
 * Bundles eleven use cases, one for each assessment operation, into a single value that can be
 * handed over as one object.
 */
package com.quatarel.tellme.featureAssessment.domain.useCase

/**
 * As a data class it compares by these references and offers copy to replace one use case.
 */
data class AssessmentUseCase(
    val getVocabUseCase: GetVocabUseCase,
    val getVocabNextPartUseCase: GetVocabNextPartUseCase,
    val submitVocabLastPartUseCase: SubmitVocabLastPartUseCase,
    val getGrammarUseCase: GetGrammarUseCase,
    val submitGrammarResultUseCase: SubmitGrammarResultUseCase,
    val getListeningUseCase: GetListeningUseCase,
    val submitListeningResultUseCase: SubmitListeningResultUseCase,
    val getSpeakingUseCase: GetSpeakingUseCase,
    val submitSpeakingResultUseCase: SubmitSpeakingResultUseCase,
    val getAssessmentResultUseCase: GetAssessmentResultUseCase,
    val chooseLevelUseCase: ChooseLevelUseCase,
)
