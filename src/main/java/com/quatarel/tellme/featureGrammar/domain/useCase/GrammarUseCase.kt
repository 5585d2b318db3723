package com.quatarel.tellme.featureGrammar.domain.useCase

import androidx.compose.runtime.Stable

// this data class is created to group up different useCases
@Stable
data class GrammarUseCase(
    val getGrammarListUseCase: GetGrammarListUseCase,
    val getGrammarSeasonUseCase: GetGrammarSeasonUseCase,
    val getVocabSeasonUseCase: GetVocabSeasonUseCase,
    val saveWordUseCase: SaveWordUseCase,
    val saveGrammarUseCase: SaveGrammarUseCase,
    val evaluateGrammarUseCase: EvaluateGrammarUseCase,
    val evaluateWordsUseCase: EvaluateWordsUseCase,
    val getGuidanceStateUseCase: GetGuidanceStateUseCase,
    val dismissGuidanceUseCase: DismissGuidanceUseCase,
)
