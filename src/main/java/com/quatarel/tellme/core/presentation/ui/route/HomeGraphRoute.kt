/*
 * Argument-free serializable route; as an object, it has exactly one shared instance.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object HomeGraphRoute: BaseRoute
