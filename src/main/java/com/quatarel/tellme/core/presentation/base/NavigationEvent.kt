/*
 * Closed set of navigation requests sent through NavigationManager; NavigateToLogin is its only
 * case.
 */
package com.quatarel.tellme.core.presentation.base

sealed class NavigationEvent {
    data object NavigateToLogin : NavigationEvent()
}
