/*
 * Singleton BaseRoute with no arguments, so every serialized instance encodes identically.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object ExamRouteResult: BaseRoute
