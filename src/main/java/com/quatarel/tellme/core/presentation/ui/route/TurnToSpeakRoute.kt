/*
 * Serializable BaseRoute singleton for turn-to-speak that carries no arguments.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object TurnToSpeakRoute: BaseRoute
