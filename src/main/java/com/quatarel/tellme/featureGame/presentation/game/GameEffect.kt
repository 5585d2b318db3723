/*
 * Effects for the game screen. NavBack is the only subtype, so a when over GameEffect needs one
 * branch.
 */
package com.quatarel.tellme.featureGame.presentation.game

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class GameEffect : BaseEffect() {
   data object NavBack : GameEffect()
}
