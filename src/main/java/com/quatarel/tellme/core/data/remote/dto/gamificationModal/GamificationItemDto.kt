/*
 * Gson model of one gamification entry, carrying its title, numeric kind and style codes, reward
 * amounts and a nested progress object, which it converts into the domain item model.
 */
package com.quatarel.tellme.core.data.remote.dto.gamificationModal

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.google.gson.annotations.SerializedName

data class GamificationItemDto(
    @SerializedName("title") val title: String,
    @SerializedName("kind") val kind: Int,
    @SerializedName("style") val style: Int,
    @SerializedName("coin") val coin: Int,
    @SerializedName("xp") val xp: Int,
    @SerializedName("diamond") val diamond: Int,
    @SerializedName("heart") val heart: Int,
    @SerializedName("progress") val progress: ProgressDto
) {
    /**
     * Copies every scalar field unchanged and converts the nested progress through ProgressDto, so
     * the domain model holds no DTO types.
     */
    fun toGamificationItemModel() = GamificationItemModel(
        title = title,
        kind = kind,
        style = style,
        coin = coin,
        xp = xp,
        diamond = diamond,
        heart = heart,
        progress = progress.toProgressModel()
    )
}
