/*
 * Argument-free BaseRoute object; one shared instance serves every use of it.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object GameRoute: BaseRoute
