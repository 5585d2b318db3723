/*
 * A BaseRoute whose title and integer category id are both serialized with it.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class WordListRoute(val screenTitle: String, val categoryId: Int) : BaseRoute
