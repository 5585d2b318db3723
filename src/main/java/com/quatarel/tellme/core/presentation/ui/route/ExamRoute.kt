/*
 * BaseRoute carrying exam and season ids plus evaluated and purchased flags, serialized together
 * with its values.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.SeasonExamType
import kotlinx.serialization.Serializable

/**
 * The SeasonExamType property needs its own serializer for this annotation to compile.
 */
@Serializable
data class ExamRoute(val seasonIds: Int, val examId: Int, val evaluated: Boolean, val hasPurchased: Boolean, val seasonExamType: SeasonExamType): BaseRoute
