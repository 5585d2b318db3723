/*
 * Holds the same three states as GrammarStatus, but the compiler keeps the two types apart.
 */
package com.quatarel.tellme.core.data.util.helper

enum class WordStatus {
    LEARNED, SAVED, NONE
}
