/*
 * Closed event type whose single case reports a back-button click.
 */
package com.quatarel.tellme.featureLesson.common.contract

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class WaitingResponseEvent : BaseEvent() {
    data object OnBackClick : WaitingResponseEvent()
}
