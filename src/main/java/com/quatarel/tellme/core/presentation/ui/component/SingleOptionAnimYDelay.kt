/*
 * Suspends only 75 ms before resetting the shared vertical offset state to zero dp.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

public suspend fun SingleOptionAnimYDelay(animY: MutableState<Dp>) {
    delay(75L)
    animY.value = 0.dp
}
