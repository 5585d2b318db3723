/*
 * Serializable navigation route with no arguments, declared as a single object.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object ChooseLevelRoute : BaseRoute
