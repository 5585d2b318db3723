/*
 * A field-free singleton BaseRoute object, annotated so kotlinx serialization can encode it
 * directly.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
object LoginRoute : BaseRoute
