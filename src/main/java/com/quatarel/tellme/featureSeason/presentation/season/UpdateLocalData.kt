/*
 * Groups an optional season id, lesson id, type and update status, all null by default.
 */
package com.quatarel.tellme.featureSeason.presentation.season

data class UpdateLocalData(
    val seasonId : Int? = null,
    val lessonId : Int? = null,
    val type : String? = null,
    val updateStatus :  Boolean? = null
)
