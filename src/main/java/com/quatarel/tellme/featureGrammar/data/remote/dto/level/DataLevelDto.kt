/*
 * Maps one remote grammar level entry, with its item count, level name and purchased flag, into
 * the domain model.
 */
package com.quatarel.tellme.featureGrammar.data.remote.dto.level

import com.quatarel.tellme.featureGrammar.domain.model.level.DataLevelModel

data class DataLevelDto(
    val items: Int,
    val level: String,
    val purchased: Boolean
)
{
    fun toDataLevelModel() : DataLevelModel = DataLevelModel(items, level, purchased)
}
