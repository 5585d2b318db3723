/*
 * Argument-free BaseRoute object that kotlinx.serialization encodes without any property values.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object ForgotPassRoute: BaseRoute
