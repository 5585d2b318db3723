/*
 * Parameterless BaseRoute object made serializable through the kotlinx.serialization plugin
 * annotation.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object GamificationGraphRoute: BaseRoute
