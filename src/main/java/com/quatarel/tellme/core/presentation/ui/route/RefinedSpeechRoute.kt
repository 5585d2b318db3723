/*
 * Serializable, argument-free singleton BaseRoute that identifies the refined speech destination.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object RefinedSpeechRoute : BaseRoute
