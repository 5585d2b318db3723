package com.quatarel.tellme.core.presentation.ui.component.timer

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import kotlinx.coroutines.delay

/**
 * Counts down from minute minutes in whole seconds while visible, and calls onTimerFinished when
 * it reaches zero. content gets the seconds left; hiding the widget starts the count over.
 */
@Composable
fun TimerWidget(
    minute: Int,
    visible: Boolean,
    onTimerFinished: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(Int) -> Unit,
) {
    var secondsLeft by remember(minute, visible) { mutableIntStateOf(minute * 60) }
    LaunchedEffect(minute, visible) {
        if (!visible) return@LaunchedEffect
        while (secondsLeft > 0) {
            delay(1000L)
            secondsLeft--
        }
        onTimerFinished()
    }
    Box(modifier = modifier.fillMaxSize()) {
        content(secondsLeft)
    }
}
