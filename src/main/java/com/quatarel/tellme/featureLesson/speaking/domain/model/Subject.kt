/*
 * Title, description and level of a speaking item's subject, all nullable.
 */
package com.quatarel.tellme.featureLesson.speaking.domain.model

data class Subject(
    val description: String?,
    val level: Int?,
    val title: String?
)
