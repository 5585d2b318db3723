/*
 * Serializable BaseRoute for one speaking lesson, picked by a required id; isFirstSetupSign
 * defaults to false.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class SpeakingLessonRoute(
    val id: Int,
    val isFirstSetupSign: Boolean = false,
) : BaseRoute
