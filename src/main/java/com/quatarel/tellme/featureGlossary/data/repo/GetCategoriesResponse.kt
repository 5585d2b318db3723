/*
 * Invoking this fetches categories through the repository's api and returns the raw Retrofit
 * response.
 */
package com.quatarel.tellme.featureGlossary.data.repo

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GetCategoryResDto
import retrofit2.Response

class GetCategoriesResponse(private val repo: GlossaryRepoImpl) {
        suspend operator fun invoke(): Response<BaseResponse<GetCategoryResDto>> {
            // This asks only for page 1 with a limit of 50, so categories past the fiftieth are
            // not fetched.
            return repo.api.getCategories(
                page = 1,
                limit = 50,
            )
        }
}
