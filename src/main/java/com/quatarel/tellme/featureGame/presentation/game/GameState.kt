/*
 * Immutable UI state for the game screen, holding only a loading flag that starts false.
 */
package com.quatarel.tellme.featureGame.presentation.game

import com.quatarel.tellme.core.presentation.base.BaseState

data class GameState(
    val isLoading: Boolean = false
): BaseState
