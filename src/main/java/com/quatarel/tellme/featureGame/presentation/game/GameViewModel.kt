/*
 * Backs the game screen through BaseViewModel, starting from a default GameState whose loading
 * flag is false. The loading overrides replace the state with a copy that flips isLoading and
 * leaves other fields unchanged.
 */
package com.quatarel.tellme.featureGame.presentation.game

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import javax.inject.Inject

class GameViewModel @Inject constructor(
    app: App
) : BaseViewModel<GameState, GameEffect>(
    app = app,
    initialState = GameState()
) {

    fun onEvent(event: GameEvent) {
        when (event) {
            GameEvent.OnStart -> Unit
            GameEvent.OnBackClick -> Unit
        }
    }

    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

}
