/*
 * Contract for sending navigation events and observing them as a flow.
 */
package com.quatarel.tellme.core.presentation.base

import kotlinx.coroutines.flow.Flow

interface NavigationManager {
    val navigationEvents: Flow<NavigationEvent>
    fun navigate(event: NavigationEvent)
}
