/*
 * Events for the game screen. OnBackClick and OnStart are the only two objects, so a when over
 * GameEvent can cover them without an else branch.
 */
package com.quatarel.tellme.featureGame.presentation.game

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class GameEvent : BaseEvent() {
    data object OnBackClick : GameEvent()
    data object OnStart : GameEvent()
}
