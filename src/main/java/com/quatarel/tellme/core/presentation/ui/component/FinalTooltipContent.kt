/*
 * Carries a tooltip's optional texts and its position, which defaults to top.
 */
package com.quatarel.tellme.core.presentation.ui.component

data class FinalTooltipContent(
    val body: String?,
    val example: String?,
    val correctedText: String?,
    val tooltipPosition: TooltipPosition = TooltipPosition.TOP
)
