/*
 * Argument-free serializable route; being an object, one instance is shared everywhere.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object HomeRoute: BaseRoute
