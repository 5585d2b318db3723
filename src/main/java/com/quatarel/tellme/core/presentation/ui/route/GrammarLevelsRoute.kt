/*
 * Declares a serializable singleton BaseRoute for grammar levels, taking no arguments.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object GrammarLevelsRoute: BaseRoute
