/*
 * Holds a grammar record that Gson fills from the annotated JSON keys, and maps it to the domain
 * Grammar model. The created, updated and deleted timestamps stay raw strings, and deleted may be
 * null. QuestionDto calls this mapping for its nested grammar.
 */
package com.quatarel.tellme.core.data.remote.dto.question

import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.google.gson.annotations.SerializedName

data class GrammarDto(
    @SerializedName("id")
    val id: Int,
    @SerializedName("created")
    val created: String,
    @SerializedName("updated")
    val updated: String,
    @SerializedName("deleted")
    val deleted: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("level")
    val level: Int,
    @SerializedName("description")
    val description: String
){
    /**
     * Only level is transformed: the numeric level from JSON goes through
     * getLevelTagByLevelNumber, and its result replaces the number in Grammar.
     */
    fun toGrammar(): Grammar{
        return Grammar(
            id = id,
            created = created,
            updated = updated,
            deleted = deleted,
            title = title,
            level = getLevelTagByLevelNumber(level),
            description = description
        )
    }
}
