/*
 * A BaseRoute object with no fields, made serializable by kotlinx.serialization.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object YourSpeakingResultsRoute : BaseRoute
