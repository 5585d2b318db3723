/*
 * Holds a question record that Gson fills from the annotated JSON keys, including a nested grammar
 * object. It maps the record to the domain Question model, and that mapping delegates the grammar
 * part to GrammarDto.toGrammar. Form and kind stay plain integers.
 */
package com.quatarel.tellme.core.data.remote.dto.question

import com.quatarel.tellme.core.domain.model.question.Question
import com.google.gson.annotations.SerializedName

data class QuestionDto(
    @SerializedName("grammar")
    val grammarDto: GrammarDto,
    @SerializedName("id")
    val id: Int,
    @SerializedName("title")
    val title: String,
    @SerializedName("form")
    val form: Int,
    @SerializedName("kind")
    val kind: Int,
    @SerializedName("options")
    val options: List<String>,
    @SerializedName("priority")
    val priority: Int,
    @SerializedName("image")
    val image: String?
){
    /**
     * Apart from grammar, whose level becomes a tag through toGrammar, every field is passed on
     * without conversion, and image may be null.
     */
    fun toQuestion(): Question{
        return Question(
            grammar = grammarDto.toGrammar(),
            id = id,
            title = title,
            form = form,
            kind = kind,
            options = options,
            priority = priority,
            image = image
        )
    }
}
