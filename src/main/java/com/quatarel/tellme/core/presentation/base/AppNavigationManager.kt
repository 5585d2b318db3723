/*
 * Passes navigation requests from any caller to whoever collects navigationEvents, using one
 * instance shared through injection. The shared flow has no replay or buffer. An event sent while
 * nobody collects is lost, and otherwise emit waits until every current collector takes it.
 */
package com.quatarel.tellme.core.presentation.base

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

@Singleton
class AppNavigationManager @Inject constructor() : NavigationManager {
    private val _navigationEvents = MutableSharedFlow<NavigationEvent>()
    override val navigationEvents: SharedFlow<NavigationEvent> = _navigationEvents.asSharedFlow()

    override fun navigate(event: NavigationEvent) {
        // A new scope is made on each call and is not tied to any lifecycle, so navigate returns
        // at once and the emit runs on the main thread.
        CoroutineScope(Dispatchers.Main).launch {
            _navigationEvents.emit(event)
        }
    }
}
