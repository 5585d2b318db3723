/*
 * Declares a serializable singleton route with no arguments, usable wherever a BaseRoute is
 * expected.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object GamificationRoute: BaseRoute
