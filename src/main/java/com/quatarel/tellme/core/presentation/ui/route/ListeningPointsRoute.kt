/*
 * Declares a single stateless BaseRoute object, serializable through kotlinx with no fields to
 * encode.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object ListeningPointsRoute : BaseRoute
