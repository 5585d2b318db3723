/*
 * A serializable BaseRoute carrying one integer id as its only argument.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class WritingRoute(val id: Int) : BaseRoute
