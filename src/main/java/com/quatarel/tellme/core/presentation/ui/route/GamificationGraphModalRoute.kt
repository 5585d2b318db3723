/*
 * Serializable BaseRoute singleton without parameters, so its encoded form is fixed.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object GamificationGraphModalRoute: BaseRoute
