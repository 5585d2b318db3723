/*
 * A parameterless serializable BaseRoute object with no state of its own.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object YourWritingResultRoute : BaseRoute
