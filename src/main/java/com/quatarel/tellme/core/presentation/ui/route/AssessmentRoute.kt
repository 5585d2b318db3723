/*
 * Serializable, argument-free BaseRoute singleton for the assessment screen.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object AssessmentRoute : BaseRoute
