/*
 * Wraps CoreApi calls in the inherited call helper and maps each result to a DataState, passing
 * Error and Loading through and replacing an absent success payload with a default value.
 */
package com.quatarel.tellme.core.data.repo

import com.quatarel.tellme.core.data.remote.CoreApi
import com.quatarel.tellme.core.data.remote.dto.RewardCountDataDto
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.ResponseHandler
import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationResponseModalModel
import com.quatarel.tellme.core.domain.repo.CoreRepo
import com.google.gson.JsonObject

class CoreRepoImpl(
    private val api: CoreApi
) : ResponseHandler(), CoreRepo {

    override suspend fun decreaseHeart(count: Int): DataState<RewardCountDataDto> {
        // The request body is a JSON object with one integer field, count.
        val params = JsonObject().apply { addProperty("count", count) }
        // Loading is matched only to keep the when exhaustive, since call returns just Success or
        // Error.
        return when (val state = call { api.decreaseHeart(params) }) {
            is DataState.Error -> state
            is DataState.Loading -> state
            is DataState.Success -> {
                // A success with null data becomes a RewardCountDataDto of four zeros, so callers
                // always get a non-null value on success.
                DataState.Success(state.data ?: RewardCountDataDto(0, 0, 0, 0))
            }
        }
    }

    override suspend fun gamificationModal(): DataState<GamificationResponseModalModel> {
        return when (val state = call { api.gamificationModal() }) {
            is DataState.Error -> state
            is DataState.Loading -> state
            is DataState.Success -> {
                // A successful call with no data yields an empty list, so no modal opens.
                DataState.Success(state.data?.toGamificationResponseModalModel() ?: GamificationResponseModalModel(emptyList()))
            }
        }
    }
}
