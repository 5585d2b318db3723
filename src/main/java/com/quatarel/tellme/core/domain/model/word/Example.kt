/*
 * Holds one example sentence and its tooltip; both default to empty strings.
 */
package com.quatarel.tellme.core.domain.model.word

data class Example(
    val text: String = "",
    val tooltip: String = ""
) {
}
