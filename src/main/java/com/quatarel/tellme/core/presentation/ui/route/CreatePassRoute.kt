/*
 * Serializable navigation route requiring both an email and an otp string.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class CreatePassRoute(
    val email: String, val otp: String
) : BaseRoute
