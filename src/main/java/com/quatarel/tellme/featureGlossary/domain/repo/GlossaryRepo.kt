/*
 * Declares the glossary feature's data operations (categories, words, grammar, vocabulary,
 * purchases, saving) as suspend calls that each wrap their result in DataState. The use cases
 * shown call it inside flows running on Dispatchers.IO.
 */
package com.quatarel.tellme.featureGlossary.domain.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.featureGlossary.domain.model.Category
import com.quatarel.tellme.featureGlossary.domain.model.GeneralGlossary
import com.quatarel.tellme.featureGlossary.domain.model.GrammarLevel
import com.quatarel.tellme.featureGlossary.domain.model.Vocabulary
import com.quatarel.tellme.featureGlossary.domain.model.WordDetails

interface GlossaryRepo {
    /**
     * Callers must pass the refresh flag explicitly, since no default is given here.
     */
    suspend fun getCategories(isForceRefresh: Boolean): DataState<List<Category>>
    suspend fun purchaseCategory(categoryId: Int): DataState<Unit>
    suspend fun saveWord(wordId: Int): DataState<Unit>
    /**
     * GeneralGlossaryUseCase emits this result unchanged right after Loading.
     */
    suspend fun getGeneralGlossary(): DataState<GeneralGlossary>
    suspend fun getBookmarkedWordList(): DataState<List<Word>>
    suspend fun getWordList(categoryId: Int, isForceRefresh: Boolean): DataState<List<Word>>
    suspend fun getWordDetails(wordId: Int): DataState<WordDetails>
    /**
     * GetBookmarkedGrammarListUseCase emits this result unchanged right after Loading.
     */
    suspend fun getBookmarkedGrammarList(): DataState<List<Grammar>>
    suspend fun getGrammarList(level: String, isForceRefresh: Boolean): DataState<List<Grammar>>
    suspend fun getGrammarLevels(isForceRefresh: Boolean): DataState<List<GrammarLevel>>
    suspend fun purchaseGrammarLevel(level: String): DataState<Unit>
    suspend fun getVocabularyList(): DataState<List<Vocabulary>>
}
