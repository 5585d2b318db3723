/*
 * Retrofit interface for the grammar and vocabulary endpoints. It lists grammar, fetches a
 * season's grammar or vocabulary, saves one grammar item or word by PATCH with a body, and starts
 * an evaluation by POST. Each call is a suspend function that returns the raw Retrofit Response
 * wrapping BaseResponse, so callers check the HTTP status and body themselves. Under Retrofit,
 * paths with a leading slash resolve from the host root, and those without one resolve against the
 * base URL's path.
 */
package com.quatarel.tellme.featureGrammar.data.remote

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.featureGrammar.data.remote.dto.list.getGrammerList.GetGrammarListDto
import com.quatarel.tellme.featureGrammar.data.remote.dto.list.grammarListSeason.GrammarSeasonDataDto
import com.quatarel.tellme.featureGrammar.data.remote.dto.list.vocab.VocabSeasonDataDto
import com.quatarel.tellme.featureGrammar.data.remote.dto.saveGrammar.SaveGrammarRequestDto
import com.quatarel.tellme.featureGrammar.data.remote.dto.word.SaveWordRequestDto
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface GrammarApi {

    //Get Grammar List
    @GET("/api/grammar/grammar/list/")
    suspend fun getGrammarList(): Response<BaseResponse<GetGrammarListDto>>

    //Grammar
    @GET("/api/grammar/grammar/list/season/{season_id}/")
    suspend fun getGrammarSeason(@Path("season_id") seasonId: Int): Response<BaseResponse<GrammarSeasonDataDto>>

    /**
     * The body carries no data (Unit), so a caller judges success from the Response status and the
     * BaseResponse fields.
     */
    @PATCH("api/grammar/grammar/save/{grammar_id}/")
    suspend fun saveGrammar(
        @Path("grammar_id") grammarId: Int,
        @Body requestBody: SaveGrammarRequestDto
    ): Response<BaseResponse<Unit>>

    /**
     * This season id is a String, while the season GET endpoints take an Int, and either way the
     * value is written into the URL as text.
     */
    @POST("api/season/user/season/detail/{season_id}/evaluate-grammar/")
    suspend fun evaluateGrammar(
        @Path("season_id") seasonId: String
    ): Response<BaseResponse<Unit>>

    //Vocab List
    @GET("/api/vocabs/vocabs/word/season/list/{season_id}/")
    suspend fun getVocabsSeason(@Path("season_id") seasonId: Int): Response<BaseResponse<VocabSeasonDataDto>>

    @PATCH("api/vocabs/vocabs/word/save/{word_id}/")
    suspend fun saveWord(
        @Path("word_id") wordId: Int,
        @Body requestBody: SaveWordRequestDto
    ): Response<BaseResponse<Unit>>

    @POST("api/season/user/season/detail/{season_id}/evaluate-words/")
    suspend fun evaluateWords(
        @Path("season_id") seasonId: String
    ): Response<BaseResponse<Unit>>


}
