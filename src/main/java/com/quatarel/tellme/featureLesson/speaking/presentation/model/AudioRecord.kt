/*
 * Mutable holder for one recording's name, path, date and duration.
 */
package com.quatarel.tellme.featureLesson.speaking.presentation.model

data class AudioRecord(
    var filename: String,
    var filePath: String,
    var date: Long,
    var duration: Long
)
