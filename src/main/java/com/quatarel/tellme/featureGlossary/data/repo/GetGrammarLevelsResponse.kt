/*
 * Invoking this fetches grammar levels through the repository's api with no paging arguments, and
 * the caller must check the raw Retrofit response for success.
 */
package com.quatarel.tellme.featureGlossary.data.repo

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GrammarLevelDto
import retrofit2.Response

class GetGrammarLevelsResponse(private val repo: GlossaryRepoImpl) {
    suspend operator fun invoke(): Response<BaseResponse<List<GrammarLevelDto>>> {
        return repo.api.getGrammarLevels()
    }
}
