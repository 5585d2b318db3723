/*
 * Request body for a writing answer; Gson serializes each field under the snake_case key its
 * annotation names.
 */
package com.quatarel.tellme.featureLesson.writing.data.remote.request

import com.google.gson.annotations.SerializedName

data class TextSubmissionDto(
    @SerializedName("submitted_text")
    val submittedText: String,
    @SerializedName("total_lesson_duration")
    val totalLessonDuration: Long,
    @SerializedName("answer_duration")
    val answerDuration: Long,
)
