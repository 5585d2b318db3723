/*
 * Holds a learner's written answer and two durations, and turns them into the data-layer request
 * object.
 */
package com.quatarel.tellme.featureLesson.writing.domain.model.request

import com.quatarel.tellme.featureLesson.writing.data.remote.request.TextSubmissionDto

data class TextSubmissionModel(
    val submittedText: String,
    val totalLessonDuration: Long,
    val answerDuration: Long,
    ){
    /**
     * Arguments are passed by position, so their order must match TextSubmissionDto's constructor.
     */
    fun toTextSubmissionDto():TextSubmissionDto{
        return TextSubmissionDto(submittedText, totalLessonDuration, answerDuration)
    }

}
