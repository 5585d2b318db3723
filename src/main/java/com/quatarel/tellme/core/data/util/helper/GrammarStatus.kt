/*
 * Enumerates three grammar states, LEARNED, SAVED and NONE, with ordinals 0 to 2.
 */
package com.quatarel.tellme.core.data.util.helper

enum class GrammarStatus {
    LEARNED,SAVED,NONE
}
