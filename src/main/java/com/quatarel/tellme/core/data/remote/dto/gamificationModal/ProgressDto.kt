/*
 * Gson model of a progress triple (previous, current and target values) copied one-to-one into
 * ProgressModel when GamificationItemDto converts itself.
 */
package com.quatarel.tellme.core.data.remote.dto.gamificationModal

import com.quatarel.tellme.core.domain.model.gamificationModal.ProgressModel
import com.google.gson.annotations.SerializedName

data class ProgressDto(
    @SerializedName("previous") val previous: Int,
    @SerializedName("current") val current: Int,
    @SerializedName("target") val target: Int
) {
    fun toProgressModel() = ProgressModel(
        previous = previous,
        current = current,
        target = target
    )
}
