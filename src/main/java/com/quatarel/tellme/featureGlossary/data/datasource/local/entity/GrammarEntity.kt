/*
 * Room row in the grammars table. Only id is required, level and title may be null, and isSaved
 * starts as false.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "grammars")
data class GrammarEntity(
    @PrimaryKey
    val id: Int,
    val level: String? = null,
    val title: String? = null,
    val isSaved: Boolean = false,
)
