/*
 * Lists four kinds of detail content, covering season and general vocabulary and grammar.
 */
package com.quatarel.tellme.core.presentation.util.helper

enum class DetailType() {
    SEASON_VOCAB,
    SEASON_GRAMMAR,
    WORD,
    GRAMMAR
}
