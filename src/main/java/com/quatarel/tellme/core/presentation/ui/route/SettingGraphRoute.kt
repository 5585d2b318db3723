/*
 * Serializable singleton implementing BaseRoute; one shared instance with no fields or arguments.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object SettingGraphRoute : BaseRoute
