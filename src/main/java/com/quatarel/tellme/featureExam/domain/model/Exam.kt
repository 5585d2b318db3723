/*
 * Identifies an exam by id, with its title and section number.
 */
package com.quatarel.tellme.featureExam.domain.model

data class Exam(
    val id: Int,
    val title: String,
    val section: Int,
)
