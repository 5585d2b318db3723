/*
 * A serializable BaseRoute with a required Int id; unlike the listening lesson route, it cannot be
 * omitted.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class LoadingWritingRoute(val id: Int) : BaseRoute
