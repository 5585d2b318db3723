/*
 * Declares four GamificationModal constants, with ordinals 0 to 3.
 */
package com.quatarel.tellme.core.presentation.ui.common

enum class GamificationModal {
    START,
    TWO,
    Three,
    Final
}
