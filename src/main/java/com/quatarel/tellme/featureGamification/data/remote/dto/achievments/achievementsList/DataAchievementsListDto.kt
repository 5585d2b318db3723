/*
 * Holds one achievement entry as Gson reads it from a response, with every field nullable, and
 * turns it into the domain DataAchievementsList.
 */
package com.quatarel.tellme.featureGamification.data.remote.dto.achievments.achievementsList

import com.quatarel.tellme.featureGamification.domain.model.achievments.achievementsList.DataAchievementsList
import com.google.gson.annotations.SerializedName

data class DataAchievementsListDto(
    val id: Int?,
    val count: Int?,
    val description: String?,
    @SerializedName("gamification_filed")
    val gamificationFiled: String?,
    @SerializedName("icon_url")
    val iconUrl: String?,
    val iteration: Int?,
    val name: String?,
    val title: String?
) {
    /**
     * Arguments are passed by position, so this order must match the DataAchievementsList
     * constructor, and null fields pass through unchanged.
     */
    fun toData() = DataAchievementsList(
        id, count, description, gamificationFiled, iconUrl, iteration, name, title
    )
}
