/*
 * Holds one submitted speaking answer with its transcript, corrections, evaluation results and
 * inappropriate-content flags as an immutable value, reusing the remote ParagraphCorrection type
 * directly.
 */
package com.quatarel.tellme.featureLesson.speaking.domain.model

import com.quatarel.tellme.featureLesson.speaking.data.remote.dto.ParagraphCorrection

/**
 * Every one of the nineteen properties is nullable with no default, so callers must pass each
 * argument, even if null, and readers must handle absence.
 */
data class UserMissionModel(
    val isProcessing: Boolean?,
    val audioUrl:String?,
    val feedback: List<String>?,
    val vocabularyUsed: List<String>?,
    val accuracy: String?,
    val answerDuration: Double?,
    val corrected: String?,
    val evaluated: Boolean?,
    val id: Int?,
    val submittedText: String?,
    val totalLessonDuration: Double?,
    val transcript: String?,
    val user: Int?,
    val wordCount: Int?,
    val paragraphCorrections: List<ParagraphCorrection>?,
    val submittedTextCorrected: String?,
    val grammarUsed: Boolean?,
    val isInappropriate: Boolean?,
    val inappropriateReason: String?
)
