/*
 * Declares a kotlinx-serializable BaseRoute whose optional Int id defaults to null when omitted.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class ListeningLessonRoute(val id: Int? = null) : BaseRoute
