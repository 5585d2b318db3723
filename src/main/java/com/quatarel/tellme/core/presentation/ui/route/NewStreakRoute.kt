/*
 * Declares a stateless BaseRoute singleton object, kotlinx-serializable because it carries no data
 * at all.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object NewStreakRoute : BaseRoute
