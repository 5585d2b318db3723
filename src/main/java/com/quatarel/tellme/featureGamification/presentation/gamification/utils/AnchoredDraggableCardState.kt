/*
 * Names the two positions a draggable card can be in: dragged down or up.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils

enum class AnchoredDraggableCardState {
    DRAGGED_DOWN,
    DRAGGED_UP
}
