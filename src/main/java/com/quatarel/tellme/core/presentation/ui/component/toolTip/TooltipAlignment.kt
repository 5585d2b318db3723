/*
 * Defines two tooltip placement options, BottomCenter and TopCenter.
 */
package com.quatarel.tellme.core.presentation.ui.component.toolTip

enum class TooltipAlignment {
    BottomCenter,
    TopCenter
}
