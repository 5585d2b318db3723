/*
 * Enumerates three streak states, HOT, FROZEN and NONE, with ordinals 0 to 2.
 */
package com.quatarel.tellme.core.data.util.helper

enum class StreakStatus {
    HOT, FROZEN, NONE
}
