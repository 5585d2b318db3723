/*
 * Serializable route with one optional id, which stays null unless the caller supplies one.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class LeagueProfileRoute(val id: Int? = null) : BaseRoute
