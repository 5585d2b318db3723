/*
 * A stateless singleton BaseRoute, marked serializable so kotlinx can encode it without any
 * properties.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object ListeningResultRoute : BaseRoute
