/*
 * Serializable, argument-free BaseRoute singleton for the authentication graph.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object AuthGraphRoute : BaseRoute
