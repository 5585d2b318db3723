/*
 * Serializable route carrying an optional id, overall level, joined text and an isYou flag.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

/**
 * Every parameter has a default, so LeagueDashboardRoute() with no arguments is valid.
 */
@Serializable
data class LeagueDashboardRoute(val id: Int? = null,
                                val overallLevel: Int? = null,
                                val joined: String? = null,
                                val isYou: Boolean = false) : BaseRoute
