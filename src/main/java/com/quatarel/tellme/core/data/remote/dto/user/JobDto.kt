/*
 * Holds one job entry that Gson fills from the JSON keys "id" and "title", and toJob copies both
 * into the domain Job.
 */
package com.quatarel.tellme.core.data.remote.dto.user

import com.quatarel.tellme.core.domain.model.user.Job
import com.google.gson.annotations.SerializedName

data class JobDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String
) {
    fun toJob(): Job {
        return Job(
            id = id,
            title = title
        )
    }
}
