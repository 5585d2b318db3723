/*
 * Argument-free serializable route declared as a singleton object implementing BaseRoute.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object LanguagePickerRoute: BaseRoute
