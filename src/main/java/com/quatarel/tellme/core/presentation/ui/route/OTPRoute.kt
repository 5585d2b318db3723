/*
 * Serializable BaseRoute holding the source route name, the email, and an editable-email flag that
 * defaults to true.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class OTPRoute(val fromRoute: String, val email: String, val canEditEmail: Boolean = true) :
    BaseRoute
