/*
 * Holds one screen's state in a StateFlow and its one-time effects in a channel, for a Compose UI
 * to observe. State changes go through updateState, which applies a copy function to the current
 * value atomically. sendEffect queues an effect that is delivered once, to a single collector.
 * Subclasses supply showLoading and hideLoading.
 */
package com.quatarel.tellme.core.presentation.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.core.common.App
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseViewModel<S : BaseState, E : BaseEffect>(
    val app: App,
    initialState: S
) : ViewModel() {

    val _uiState = MutableStateFlow(initialState) // حالت فعلی
    val uiState: StateFlow<S> = _uiState.asStateFlow() // وضعیت که به سمت کامپوز فرستاده می شود

    protected val _effect = Channel<E>()  // کانال جهت انتشار افکت ها جهت کامپوز
    /**
     * The default channel has no buffer, so send waits until a collector receives. An effect sent
     * with no collector waits instead of being dropped, unless the ViewModel is cleared first.
     */
    val effect: Flow<E> = _effect.receiveAsFlow()

    /**
     * The lambda must return a new state, for example copy(isLoading = true) on a data class.
     * Under contention update may run it more than once, so it should have no side effects.
     */
    fun updateState(update: S.() -> S) {
        _uiState.update { currentState ->
            currentState.update()  // به عنوان  extension method
        }
    }

    fun sendEffect(effect: E) {
        viewModelScope.launch { _effect.send(effect) }
    }
    abstract fun showLoading()
    abstract fun hideLoading()
}
