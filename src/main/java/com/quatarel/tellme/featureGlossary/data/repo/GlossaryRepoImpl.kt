/*
 * Serves glossary data by calling the remote API through the inherited `call` wrapper and mapping
 * the returned DTOs to domain models. Categories, words, grammar levels and grammars are also
 * cached in local DAOs. Each cached getter reads the cache first unless `isForceRefresh` is true,
 * and treats an empty cache as a miss. On a miss it fetches from the API and rewrites the cache.
 * Categories and words are then re-read from the cache, while grammar levels and grammars are
 * mapped straight from the response. Purchase calls mark the cached row as purchased only after
 * the server reports success, and bookmarked lists are read from the cache alone.
 */
package com.quatarel.tellme.featureGlossary.data.repo

import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.CategoryDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.GrammarLevelDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.SubcategoryDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.dao.WordDao
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.CategoryEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.GrammarEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SlideEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.SubcategoryEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.WordEntity
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.toGrammar
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.toGrammarLevel
import com.quatarel.tellme.featureGlossary.data.datasource.local.entity.toWord
import com.quatarel.tellme.featureGlossary.data.datasource.remote.GlossaryApi
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.CategoryDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GrammarDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GrammarLevelDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.WordDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toCategoryEntity
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toGeneralGlossary
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toGrammar
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toGrammarEntity
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toGrammarLevel
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toGrammarLevelEntity
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toSlideEntity
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toSubcategoryEntity
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toVocabulary
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toWordDetail
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.toWordEntity
import com.quatarel.tellme.featureGlossary.domain.model.Category
import com.quatarel.tellme.featureGlossary.domain.model.GeneralGlossary
import com.quatarel.tellme.featureGlossary.domain.model.GrammarLevel
import com.quatarel.tellme.featureGlossary.domain.model.Vocabulary
import com.quatarel.tellme.featureGlossary.domain.model.WordDetails
import com.quatarel.tellme.featureGlossary.domain.repo.GlossaryRepo
import kotlin.coroutines.cancellation.CancellationException

/**
 * Extends `ResponseHandler` for `call`, which wraps each API request in a `DataState`; every
 * public method that uses it branches on `Error`, `Loading` and `Success`, passing the first two
 * back unchanged.
 */
class GlossaryRepoImpl(
    private val api: GlossaryApi,
    private val categoryDao: CategoryDao,
    private val subcategoryDao: SubcategoryDao,
    private val wordDao: WordDao,
    private val grammarLevelDao: GrammarLevelDao,
    private val grammarDao: GrammarDao
) : ResponseHandler(), GlossaryRepo {

    // general
    override suspend fun getGeneralGlossary(): DataState<GeneralGlossary> {
        val result = call { api.getGeneralGlossary() }
        when (result) {
            is DataState.Error -> return result
            is DataState.Loading -> return result
            is DataState.Success -> {
                val generalGlossaryDto = result.data
                // A successful call with a null body is not passed on as success; it becomes an
                // `Error` carrying `ERROR_CODE_UNKNOWN`.
                return if (generalGlossaryDto != null) {
                    DataState.Success(generalGlossaryDto.toGeneralGlossary())
                } else {
                    DataState.Error(DataConstant.ERROR_CODE_UNKNOWN, "Unknown error occurred")
                }
            }
        }
    }

    // vocabulary
    override suspend fun getVocabularyList(): DataState<List<Vocabulary>> {
        // Only the first page of 50 items is requested; items past that are never fetched by this
        // method.
        val result = call {
            api.getVocabularyList(
                page = 1,
                pageSize = 50
            )
        }
        when (result) {
            is DataState.Error -> return result
            is DataState.Loading -> return result
            is DataState.Success -> {
                // No try wraps this method, so a null body on success throws
                // `NullPointerException` out to the caller instead of returning `Error`.
                return DataState.Success(result.data!!.vocabularyDtoList.map { it.toVocabulary() })
            }
        }
    }

    // grammar
    override suspend fun getGrammarLevels(isForceRefresh: Boolean): DataState<List<GrammarLevel>> {
        // The try covers the cache read, the fetch and the cache write; cancellation is rethrown
        // below so the coroutine still stops, and every other exception becomes `Error`.
        try {
            // Load from the cache if not force refreshing
            if (!isForceRefresh) {
                // `takeIf` turns an empty list into null, so an empty cache falls through to the
                // network; because the cache helper returns an empty list on any exception, a
                // failing read also falls through.
                val cachedGrammarLevels = getGrammarLevelsFromCache().takeIf { it.isNotEmpty() }
                if (cachedGrammarLevels != null) return DataState.Success(cachedGrammarLevels)
            }
            val result = call { api.getGrammarLevels() }
            when (result) {
                is DataState.Error -> return result
                is DataState.Loading -> return result
                is DataState.Success -> {
                    // With a null body, the save below still clears the level table and inserts
                    // nothing; the `!!` then throws, and the catch turns it into `Error`, leaving
                    // the cache empty.
                    val grammarLevelDto = result.data

                    // Update cache
                    saveGrammarLevelsInCache(grammarLevelDto)

                    // The result is mapped from the DTOs rather than re-read from the cache, so a
                    // cache write that failed and was swallowed does not change what the caller
                    // gets.
                    return DataState.Success(grammarLevelDto!!.map { it.toGrammarLevel() })
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
            return DataState.Error(DataConstant.ERROR_CODE_UNKNOWN, e.message ?: "Unknown error occurred")
        }
    }

    override suspend fun getGrammarList(
        grammarLevel: String,
        isForceRefresh: Boolean
    ): DataState<List<Grammar>> {
        try {
            // Load from the cache if not force refreshing
            if (!isForceRefresh) {
                // The grammar cache is looked up per level, so a hit for one level says nothing
                // about another.
                val cachedGrammars = getGrammarsFromCache(grammarLevel).takeIf { it.isNotEmpty() }
                if (cachedGrammars != null) return DataState.Success(cachedGrammars)
            }
            val result = call {
                api.getGrammarList(
                    cefrLevel = grammarLevel
                )
            }
            when (result) {
                is DataState.Error -> return result
                is DataState.Loading -> return result
                is DataState.Success -> {
                    // A null body throws here and is caught below as `Error`; null `items` is
                    // allowed and yields an empty list with nothing cached.
                    val grammarResponse = result.data!!

                    // Update cache
                    saveGrammarsInCache(grammarResponse.items)

                    // Unlike grammar levels, cached grammars are not cleared before this save, so
                    // which older rows remain depends on `insertGrammarWithSlides`.
                    return DataState.Success(grammarResponse.items?.map { it.toGrammar() }
                        ?: emptyList())
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return DataState.Error(DataConstant.ERROR_CODE_UNKNOWN, e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Reads the cache only; no network request is made.
     */
    override suspend fun getBookmarkedGrammarList(): DataState<List<Grammar>> {
        try {
            // The helper already turns any exception into an empty list, so a failing cache read
            // shows up here as `Success` with an empty list rather than `Error`.
            val grammars = getBookmarkedGrammarsFromCache()
            return DataState.Success(grammars)
        } catch (e: Exception) {
            return DataState.Error(DataConstant.ERROR_CODE_UNKNOWN, e.message ?: "Unknown error occurred")
        }
    }

    /**
     * The cached level is marked purchased only after the server call succeeds; the DAO update is
     * outside any try, so if it fails the exception reaches the caller even though the server
     * purchase went through.
     */
    override suspend fun purchaseGrammarLevel(level: String): DataState<Unit> {
        val result = call { api.purchaseGrammarLevel(level) }

        when (result) {
            is DataState.Error -> return result

            is DataState.Loading -> return result
            is DataState.Success -> {
                // Update cache
                grammarLevelDao.updateHasPurchasedStateInCategory(
                    level = level,
                    hasPurchased = true
                )
                return DataState.Success(Unit)
            }
        }
    }

    // word
    override suspend fun getCategories(isForceRefresh: Boolean): DataState<List<Category>> {
        try {
            // Load from the cache if not force refreshing
            if (!isForceRefresh) {
                val cachedCategories = getCategoriesFromCache().takeIf { it.isNotEmpty() }
                if (cachedCategories != null) return DataState.Success(cachedCategories)
            }

            // Only the first page of 50 categories is requested.
            val result = call { api.getCategories(page = 1, pageSize = 50) }
            when (result) {
                is DataState.Error -> {
                    // Load from cache in case of error
                    val cachedData = getCategoriesFromCache()
                    // Fallback to cached data on a network error: without force refresh the cache
                    // was already found empty, so this mostly matters for a forced refresh. For
                    // example, with 3 cached categories and a failed forced refresh, the 3 are
                    // returned as `Success` and the error is dropped.
                    if (cachedData.isNotEmpty()) {
                        return DataState.Success(cachedData)
                    }
                    return result
                }

                is DataState.Loading -> return result
                is DataState.Success -> {
                    // A null body throws here; the exception is caught below and becomes `Error`.
                    val categoryDtos = result.data!!.categoryDtoList
                    // Update cache with fresh data
                    saveCategoriesWithRelationships(categoryDtos)
                    // Re-reading the cache returns categories in the nested shape built by
                    // `getNestedCategories`. If that read fails, the result is `Success` with an
                    // empty list, because the cache helper swallows the exception.
                    return DataState.Success(getCategoriesFromCache())
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return DataState.Error(DataConstant.ERROR_CODE_UNKNOWN, e.message ?: "Unknown error occurred")
        }
    }

    /**
     * As with grammar levels, the cached category is marked purchased only after the server
     * succeeds, and a DAO failure propagates to the caller.
     */
    override suspend fun purchaseCategory(categoryId: Int): DataState<Unit> {
        val result = call { api.purchaseCategory(categoryId) }

        when (result) {
            is DataState.Error -> return result
            is DataState.Loading -> return result
            is DataState.Success -> {
                // Update cache
                categoryDao.updateHasPurchasedStateInCategory(
                    categoryId = categoryId,
                    hasPurchased = true
                )
                return DataState.Success(Unit)
            }
        }
    }

    override suspend fun saveWord(wordId: Int): DataState<Unit> {
        // Only the server is told; no DAO is touched, so cached word rows keep their earlier state
        // until `getWordList` fetches them again.
        val result = call { api.saveWord(wordId) }

        when (result) {
            is DataState.Error -> return result
            is DataState.Loading -> return result
            is DataState.Success -> {
                return DataState.Success(Unit)
            }
        }
    }

    override suspend fun getWordList(
        categoryId: Int,
        isForceRefresh: Boolean
    ): DataState<List<Word>> {
        try {
            // Load from the cache if not force refreshing
            if (!isForceRefresh) {
                // Words are cached per category id, so each category has its own hit or miss.
                val cachedWords = getWordListFromCache(categoryId).takeIf { it.isNotEmpty() }
                if (cachedWords != null) return DataState.Success(cachedWords)
            }

            // Only the first page of up to 100 words is requested.
            val result = call {
                api.getWordList(
                    categoryId = categoryId,
                    page = 1,
                    pageSize = 100
                )
            }
            when (result) {
                is DataState.Error -> return result
                is DataState.Loading -> return result
                is DataState.Success -> {
                    // A null body throws here and becomes `Error` through the catch below.
                    val wordDtos = result.data!!.wordDtoList
                    // Update cache with fresh data
                    saveWordsInCache(wordDtos, categoryId)
                    // The result comes from the cache after saving. Because `saveWordsInCache`
                    // swallows its errors, a failed insert can still produce `Success` with stale
                    // or empty rows.
                    return DataState.Success(getWordListFromCache(categoryId))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return DataState.Error(DataConstant.ERROR_CODE_UNKNOWN, e.message ?: "Unknown error occurred")
        }
    }

    override suspend fun getBookmarkedWordList(): DataState<List<Word>> {
        // Reads the cache only; the helper swallows its own errors, so a failing read gives
        // `Success` with an empty list.
        try {
            // Load from the cache
            val bookmarkedWords = getBookmarkedWordListFromCache()

            return DataState.Success(bookmarkedWords)
        } catch (e: Exception) {
            return DataState.Error(DataConstant.ERROR_CODE_UNKNOWN, e.message ?: "Unknown error occurred")
        }
    }

    /**
     * Any exception becomes an empty list, which callers treat as a cache miss.
     */
    private suspend fun getCategoriesFromCache(): List<Category> {
        return try {
            categoryDao.getNestedCategories()
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Both tables are cleared before the new entities are built, and these clears happen outside
     * the transactional insert. If building or inserting throws afterwards, the cache stays empty
     * and `getCategories` turns the exception into `Error`.
     */
    private suspend fun saveCategoriesWithRelationships(categoryDtos: List<CategoryDto>) {
        // Clear existing cache
        categoryDao.clearAllCategories()
        subcategoryDao.clearAllSubcategories()

        val categoryEntities = mutableListOf<CategoryEntity>()
        val subcategoryEntities = mutableListOf<SubcategoryEntity>()

        // Flattens one level of nesting. In the entities, each top-level category is kept as is
        // and each subcategory gets `parentCategoryId` set to its parent. For category 1 with
        // subcategory 5, where 5 has 2 lists and 1 has 1 list, this yields category entities 1 and
        // 5 (parent 1), and three subcategory entities: two keyed to 5 and one keyed to 1.
        // Subcategories of subcategories are not walked.
        for (category in categoryDtos) {
            categoryEntities.add(category.toCategoryEntity())
            category.subcategories?.forEach { subcategory ->
                categoryEntities.add(
                    subcategory.toCategoryEntity(parentCategoryId = category.id)
                )
                subcategoryEntities += handleSubcategoryList(subcategory)
            }
            subcategoryEntities += handleSubcategoryList(category)
        }

        // Insert all categories and subcategories with relationships
        categoryDao.insertCategoriesWithTransaction(categoryEntities, subcategoryEntities)
    }

    /**
     * Turns each entry of `lists` into a `SubcategoryEntity` keyed by the given DTO's id; a null
     * `lists` gives an empty list.
     */
    private fun handleSubcategoryList(
        categoryDto: CategoryDto
    ): List<SubcategoryEntity> {
        val subcategories = mutableListOf<SubcategoryEntity>()
        categoryDto.lists?.forEach { list ->
            subcategories.add(
                list.toSubcategoryEntity(
                    categoryId = categoryDto.id
                )
            )
        }
        return subcategories.toList()
    }

    /**
     * Always goes to the network, with no caching; a null body on success becomes an `Error` with
     * the message "Word not found".
     */
    override suspend fun getWordDetails(wordId: Int): DataState<WordDetails> {
        try {
            val result = call { api.getWordDetails(wordId) }
            when (result) {
                is DataState.Error -> return result
                is DataState.Loading -> return result
                is DataState.Success -> {
                    val wordDetails = result.data?.toWordDetail()
                    return if (wordDetails != null) {
                        DataState.Success(wordDetails)
                    } else {
                        DataState.Error(DataConstant.ERROR_CODE_UNKNOWN, "Word not found")
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return DataState.Error(DataConstant.ERROR_CODE_UNKNOWN, e.message ?: "Unknown error occurred")
        }
    }

    private suspend fun getWordListFromCache(categoryId: Int): List<Word> {
        return try {
            // Any DAO or mapping exception yields an empty list, which `getWordList` treats as a
            // cache miss.
            wordDao.getWordsByCategory(categoryId).map { it.toWord() }
        } catch (e: Exception) {
            emptyList()
        }
    }

    private suspend fun getBookmarkedWordListFromCache(): List<Word> {
        return try {
            // No category is passed here, so the DAO query decides which bookmarked words are
            // returned.
            wordDao.getBookmarkedWordsByCategory().map { it.toWord() }
        } catch (e: Exception) {
            emptyList()
        }
    }

    /**
     * Existing word rows are not cleared first, and null `wordDtos` or null `slides` are skipped.
     * Each slide is linked to its word through `wordId = wordDto.id`, and any exception is printed
     * and swallowed.
     */
    private suspend fun saveWordsInCache(wordDtos: List<WordDto>?, categoryId: Int) {
        try {
            val wordEntities = mutableListOf<WordEntity>()
            val slideEntities = mutableListOf<SlideEntity>()

            wordDtos?.forEach { wordDto ->
                wordEntities.add(wordDto.toWordEntity(categoryId = categoryId))
                wordDto.slides?.forEach { slideDto ->
                    slideEntities.add(slideDto.toSlideEntity(wordId = wordDto.id))
                }
            }

            wordDao.insertWordWithSlides(wordEntities, slideEntities)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun getGrammarLevelsFromCache(): List<GrammarLevel> {
        return try {
            // Exceptions are printed and turned into an empty list, which forces a network fetch
            // in `getGrammarLevels`.
            grammarLevelDao.getAllGrammarLevels().map { it.toGrammarLevel() }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    private suspend fun saveGrammarLevelsInCache(grammarLevelDtos: List<GrammarLevelDto>?) {
        try {
            // The table is cleared first and then filled one insert at a time. If an insert throws
            // part way, the exception is printed and swallowed, leaving only the rows inserted so
            // far.
            grammarLevelDao.clearAllGrammarLevels()
            grammarLevelDtos?.forEach { grammarLevelDto ->
                grammarLevelDao.insertGrammarLevel(grammarLevelDto.toGrammarLevelEntity())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private suspend fun getGrammarsFromCache(level: String): List<Grammar> {
        return try {
            // Filters by level in the DAO; any exception gives an empty list, which
            // `getGrammarList` treats as a cache miss.
            grammarDao.getGrammarsByLevel(level).map { it.toGrammar() }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    private suspend fun getBookmarkedGrammarsFromCache(): List<Grammar> {
        return try {
            // Exceptions are printed and become an empty list, so `getBookmarkedGrammarList` still
            // reports `Success`.
            grammarDao.getBookmarkedGrammarsByLevel().map { it.toGrammar() }
        } catch (e: Exception) {
            e.printStackTrace()
            emptyList()
        }
    }

    /**
     * Builds grammar and slide entities, linking each slide through `grammarId = grammarDto.id`,
     * and passes them to the DAO in one call. Null lists are skipped, and any exception is printed
     * and swallowed.
     */
    private suspend fun saveGrammarsInCache(grammarDtos: List<GrammarDto>?) {
        try {
            val grammarEntities = mutableListOf<GrammarEntity>()
            val slideEntities = mutableListOf<SlideEntity>()

            grammarDtos?.forEach { grammarDto ->
                grammarEntities.add(
                    grammarDto.toGrammarEntity()
                )
                grammarDto.slides?.forEach { slideDto ->
                    slideEntities.add(slideDto.toSlideEntity(grammarId = grammarDto.id))
                }
            }

            grammarDao.insertGrammarWithSlides(grammarEntities, slideEntities)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
