/*
 * Closed effect type whose single case, NavBack, signals navigating back.
 */
package com.quatarel.tellme.featureLesson.common.contract

import com.quatarel.tellme.core.presentation.base.BaseEffect

sealed class WaitingResponseEffect : BaseEffect() {
    data object NavBack : WaitingResponseEffect()
}
