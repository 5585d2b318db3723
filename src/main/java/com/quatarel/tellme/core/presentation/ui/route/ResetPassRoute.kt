/*
 * Serializable BaseRoute holding a required email and an optional fromRoute with a default.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class ResetPassRoute(
    val email: String,
    val fromRoute: String = ""
) : BaseRoute
