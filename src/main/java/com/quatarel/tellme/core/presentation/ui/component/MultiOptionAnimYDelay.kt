/*
 * Suspends for 500 ms, then snaps the shared vertical offset state back to zero dp.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

public suspend fun MultiOptionAnimYDelay(animY: MutableState<Dp>) {
    delay(500L)
    animY.value = 0.dp
}
