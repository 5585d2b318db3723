/*
 * A BaseRoute singleton with no arguments, made encodable by kotlinx.serialization.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object WaitingResponseRoute : BaseRoute
