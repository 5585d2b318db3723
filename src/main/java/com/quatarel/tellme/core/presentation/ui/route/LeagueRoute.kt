/*
 * Serializable route that takes no arguments, declared as a single object implementing BaseRoute.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object LeagueRoute : BaseRoute
