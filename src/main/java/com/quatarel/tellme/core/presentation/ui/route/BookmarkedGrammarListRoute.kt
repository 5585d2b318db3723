/*
 * Serializable navigation route whose only argument is the screenTitle string.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

@Serializable
data class BookmarkedGrammarListRoute(val screenTitle: String) : BaseRoute
