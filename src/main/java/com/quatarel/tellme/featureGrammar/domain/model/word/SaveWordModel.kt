/*
 * Wraps a single non-null integer value in its data field.
 */
package com.quatarel.tellme.featureGrammar.domain.model.word

data class SaveWordModel(
    val data: Int
)
