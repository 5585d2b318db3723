/*
 * Turns a parsed vocab assessment entry (a level, a split number and nested word lists) into the
 * domain AssessmentVocab.
 */
package com.quatarel.tellme.featureAssessment.data.remote.dto

import com.quatarel.tellme.featureAssessment.domain.model.AssessmentVocab
import com.google.gson.annotations.SerializedName

data class AssessmentVocabDto(
    @SerializedName("level") val level: String,
    @SerializedName("split") val split: Int,
    @SerializedName("vocabs") val vocabList: List<List<VocabDto>> // 2 list
) {
    fun toAssessmentVocab(): AssessmentVocab {
        // Both nesting levels are kept in order, so [[a, b], [c]] of VocabDto becomes [[a', b'],
        // [c']] of Vocab.
        return AssessmentVocab(level = level, split = split,
            vocabList = vocabList.map { innerList ->
                innerList.map { dto -> dto.toVocab() }
            })
    }
}
