/*
 * The category id is bound when the object is built, and each call fetches that category's words
 * through the repository's api as a raw Retrofit response.
 */
package com.quatarel.tellme.featureGlossary.data.repo

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GetWordResDto
import retrofit2.Response

class GetWordListResponse(private val repo: GlossaryRepoImpl, private val categoryId: Int) {
    suspend operator fun invoke(): Response<BaseResponse<GetWordResDto>> {
        // The remaining filter parameters keep their defaults
        return repo.api.getWordList(
            categoryId = categoryId,
            page = 1,
            limit = 50,
        )
    }
}
