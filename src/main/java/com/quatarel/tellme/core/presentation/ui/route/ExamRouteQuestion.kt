/*
 * Argument-free BaseRoute singleton; serializing it writes no fields, only its type.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object ExamRouteQuestion: BaseRoute
