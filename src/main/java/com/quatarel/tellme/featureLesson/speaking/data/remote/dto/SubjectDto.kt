/*
 * Lesson subject from the detail response, converted field by field into the domain Subject with
 * nulls preserved.
 */
package com.quatarel.tellme.featureLesson.speaking.data.remote.dto

import com.quatarel.tellme.featureLesson.speaking.domain.model.Subject

data class SubjectDto(
    val description: String?,
    val level: Int?,
    val title: String?,
){
    fun toSubject()=Subject(description, level, title)
}
