/*
 * The grammar level is fixed when the object is built, so each instance fetches the grammar list
 * for one level, and another level needs a new instance.
 */
package com.quatarel.tellme.featureGlossary.data.repo

import com.quatarel.tellme.core.data.remote.dto.BaseResponse
import com.quatarel.tellme.featureGlossary.data.datasource.remote.dto.GetGrammarListDto
import retrofit2.Response

class GetGrammarListResponse(private val repo: GlossaryRepoImpl, private val grammarLevel: String) {
    suspend operator fun invoke(): Response<BaseResponse<GetGrammarListDto>> {
        return repo.api.getGrammarList(
            grammarLevel = grammarLevel,
        )
    }
}
