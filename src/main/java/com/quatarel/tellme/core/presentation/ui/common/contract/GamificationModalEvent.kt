/*
 * Only user action the modal reports; OnBackClick triggers navigation.
 */
package com.quatarel.tellme.core.presentation.ui.common.contract

import com.quatarel.tellme.core.presentation.base.BaseEvent

sealed class GamificationModalEvent: BaseEvent() {
    data object OnBackClick: GamificationModalEvent()
}
