/*
 * Holds the JSON shape of the splash GET response, with Gson reading snake_case keys into nullable
 * fields. It converts that shape into the smaller domain model the rest of the app uses.
 */
package com.quatarel.tellme.featureSplash.data.remote.dto

import com.quatarel.tellme.core.data.remote.dto.gamificationModal.GamificationItemDto
import com.quatarel.tellme.featureSplash.domain.model.GetSplashDataModel
import com.google.gson.annotations.SerializedName

data class GetSplashDataDto(
    @SerializedName("is_update_available")
    val isUpdateAvailable: Boolean?,
    @SerializedName("is_force_update")
    val isForceUpdate: Boolean?,
    @SerializedName("last_version")
    val lastVersion: String?,
    @SerializedName("description")
    val description: String?,
    val gamification: List<GamificationItemDto>? = null
) {
    /**
     * Only the update flags and lastVersion are passed on, so description and gamification do not
     * reach the domain model.
     */
    fun toGetSplashDataModel(): GetSplashDataModel {
        return GetSplashDataModel(isUpdateAvailable, isForceUpdate, lastVersion)
    }
}
