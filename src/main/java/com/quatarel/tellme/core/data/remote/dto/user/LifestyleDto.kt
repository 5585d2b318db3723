/*
 * Holds one lifestyle entry that Gson reads from the JSON keys "id" and "title"; toLifestyle
 * copies both values unchanged into the domain Lifestyle.
 */
package com.quatarel.tellme.core.data.remote.dto.user

import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.google.gson.annotations.SerializedName

data class LifestyleDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
) {
    fun toLifestyle(): Lifestyle {
        return Lifestyle(
            id = id,
            title = title
        )
    }
}
