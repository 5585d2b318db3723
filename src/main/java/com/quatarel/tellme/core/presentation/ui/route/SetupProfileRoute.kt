/*
 * Serializable BaseRoute for profile setup, carrying optional first and last names that default to
 * null.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class SetupProfileRoute(
    val firstName: String? = null,
    val lastName: String? = null
) : BaseRoute
