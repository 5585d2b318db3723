/*
 * Gson model of one exam in the list response, which can be converted to the domain Exam.
 */
package com.quatarel.tellme.featureExam.data.remote.dto

import com.quatarel.tellme.featureExam.domain.model.Exam
import com.google.gson.annotations.SerializedName

data class ExamDto(
    @SerializedName("id")
    val id: Int,

    @SerializedName("title")
    val title: String,

    @SerializedName("description")
    val description: String,

    @SerializedName("min_score")
    val minScore: Int,

    @SerializedName("level")
    val level: Int,

    @SerializedName("section")
    val section: Int,

    @SerializedName("is_certificate")
    val isCertificate: Boolean,
) {
    /**
     * Keeps only id, title and section; description, minScore, level and isCertificate are dropped
     * from the domain model.
     */
    fun toExam(): Exam {
        return Exam(id, title, section)
    }
}
