/*
 * One grammar level with nullable fields; purchased defaults to false and status to
 * GrammarStatus.NONE instead of null.
 */
package com.quatarel.tellme.featureGlossary.domain.model

import com.quatarel.tellme.core.data.util.helper.GrammarStatus

data class GrammarLevel (
    val id: Int? = null,
    val level: String? = null,
    val purchased: Boolean? = false,
    val items: Long? = null,
    val status: GrammarStatus? = GrammarStatus.NONE,
)
