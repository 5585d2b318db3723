/*
 * Declares the Retrofit endpoints for the glossary feature: vocabulary categories and words,
 * saving a word, grammar levels and lists, and buying a category or a grammar level. Each call is
 * a suspend function. Its body comes inside the shared BaseResponse envelope, and that is wrapped
 * in a Retrofit Response. So HTTP error codes come back as values for the caller to check, not as
 * thrown exceptions.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GeneralGlossaryDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GetCategoryResDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GetGrammarListDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GetVocabularyResDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GetWordResDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GrammarLevelDto
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.WordDetailsDto
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface GlossaryApi {

    @Suppress("Unused")
    @GET("api/vocabs/glossary/general/")
    suspend fun getGeneralGlossary(): Response<BaseResponse<GeneralGlossaryDto>>

    /**
     * Every filter is nullable with a null default. Retrofit leaves null query parameters out of
     * the URL, so a bare call sends none of these filters or paging values.
     */
    @Suppress("Unused")
    @GET("api/vocabs/vocabs/word/list/")
    suspend fun getWordList(
        @Query("category_id") categoryId: Int? = null,
        @Query("is_learned") isLearned: Boolean? = null,
        @Query("is_saved") isSaved: Boolean? = null,
        @Query("level") level: Int? = null,
        @Query("page") page: Int? = null,
        @Query("page_size") pageSize: Int? = null,
    ): Response<BaseResponse<GetWordResDto>>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and ignore any path in
     * the base URL. The same holds for the two grammar endpoints below that also start with a
     * slash.
     */
    @Suppress("Unused")
    @PATCH("/api/vocabs/vocabs/word/save/{word_id}/")
    suspend fun saveWord(
        @Path("word_id") wordId: Int
    ): Response<BaseResponse<Unit>>

    @Suppress("Unused")
    @GET("api/vocabs/vocabs/category/list/")
    suspend fun getCategories(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<BaseResponse<GetCategoryResDto>>

    /**
     * Calls the same endpoint as getCategories but decodes the body as GetVocabularyResDto.
     */
    @GET("api/vocabs/vocabs/category/list/")
    suspend fun getVocabularyList(
        @Query("page") page: Int,
        @Query("page_size") pageSize: Int,
    ): Response<BaseResponse<GetVocabularyResDto>>

    @GET("api/vocabs/vocabs/word/detail/{word_id}/")
    suspend fun getWordDetails(
        @Path("word_id") wordId: Int,
    ): Response<BaseResponse<WordDetailsDto>>


    @POST("api/vocabs/vocabs/category/list/purchase")
    suspend fun purchaseCategory(
        @Query("category_id") categoryId: Int
    ): Response<BaseResponse<Unit>>

    @GET("api/grammar/grammar/level/list")
    suspend fun getGrammarLevels(
    ): Response<BaseResponse<List<GrammarLevelDto>>>

    @GET("/api/grammar/grammar/list/")
    suspend fun getGrammarList(
        @Query("cefr_level") cefrLevel: String,
    ): Response<BaseResponse<GetGrammarListDto>>

    @POST("/api/grammar/grammar/level/purchase")
    suspend fun purchaseGrammarLevel(
        @Query("cefr_level") cefrLevel: String
    ): Response<BaseResponse<Unit>>
}
