/*
 * Room table of grammar levels with nullable columns; the default id 0 lets Room generate a key on
 * insert.
 */
package com.quatarel.tellme.featureGlossary.data.datasource.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "grammar_levels")
data class GrammarLevelEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val level: String? = null,
    val purchased: Boolean? = null,
    val items: Long? = null
)
