/*
 * Domain model pairing an example's text with a tooltip; either may be null.
 */
package com.quatarel.tellme.featureGrammar.domain.model

data class ExampleModel(
    val text: String?,
    val tooltip: String?
)
