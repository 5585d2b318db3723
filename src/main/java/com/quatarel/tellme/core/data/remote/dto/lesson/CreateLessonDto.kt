/*
 * Holds a lesson record that Gson fills from the JSON keys named in the annotations, and turns it
 * into the domain CreateLesson model by copying all four fields.
 */
package com.quatarel.tellme.core.data.remote.dto.lesson

import com.quatarel.tellme.core.domain.model.lesson.CreateLesson
import com.google.gson.annotations.SerializedName

data class CreateLessonDto(
    @SerializedName("lesson_id")
    val lessonId: Int,
    @SerializedName("lesson_type")
    val lessonType: String,
    @SerializedName("awarded")
    val awarded: Boolean,
    @SerializedName("word_related_number")
    val wordRelatedNumber: Int,
){
    /**
     * Each field goes to the CreateLesson parameter of the same name, with no conversion or
     * checks.
     */
    fun toCreateLesson(): CreateLesson{
        return CreateLesson(
            lessonId = lessonId,
            lessonType = lessonType,
            awarded = awarded,
            wordRelatedNumber = wordRelatedNumber
        )
    }
}
