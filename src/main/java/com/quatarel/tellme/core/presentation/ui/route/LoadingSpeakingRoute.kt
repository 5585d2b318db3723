/*
 * Declares a serializable BaseRoute that requires an Int id, which has no default value.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class LoadingSpeakingRoute(val id: Int) : BaseRoute
