/*
 * Declares a serializable route that passes two strings, a screen title and a level, to its
 * destination.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

/**
 * Neither field has a default, so every navigation must supply both strings.
 */
@Serializable
data class GrammarListRoute(
    val screenTitle: String,
    val level: String
): BaseRoute
