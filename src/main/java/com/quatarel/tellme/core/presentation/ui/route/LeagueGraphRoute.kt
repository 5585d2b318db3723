/*
 * Serializable route that takes no arguments; being an object, it has exactly one instance.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object LeagueGraphRoute : BaseRoute
