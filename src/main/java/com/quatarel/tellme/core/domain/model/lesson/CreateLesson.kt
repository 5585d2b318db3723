/*
 * Immutable value holding a lesson's id, type, awarded flag and word-related number.
 */
package com.quatarel.tellme.core.domain.model.lesson

data class CreateLesson(
    val lessonId: Int,
    val lessonType: String,
    val awarded: Boolean,
    val wordRelatedNumber: Int
)
