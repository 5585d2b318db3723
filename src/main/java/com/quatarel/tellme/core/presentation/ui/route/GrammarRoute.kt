/*
 * Serializable route that carries a grammar destination's arguments.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import com.quatarel.tellme.core.presentation.util.helper.DetailType
import kotlinx.serialization.Serializable

/**
 * Only type and evaluated are required; seasonId defaults to null and index to 0.
 */
@Serializable
data class GrammarRoute(
    val seasonId: String? = null,
    val type: DetailType,
    val evaluated: Boolean,
    val index: Int = 0
) : BaseRoute
