/*
 * A BaseRoute with no arguments, marked serializable so it can be encoded.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object WritingPointsRoute : BaseRoute
