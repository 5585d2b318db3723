/*
 * Names the two sides on which a tooltip can be placed.
 */
package com.quatarel.tellme.core.presentation.ui.component

enum class TooltipPosition {
    TOP,
    BOTTOM
}
