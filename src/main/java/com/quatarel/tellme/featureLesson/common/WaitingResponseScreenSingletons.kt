/*
 * Holds three composable lambdas, created once, each showing WaitingResponseScreen with its own
 * results title and icon but one shared waiting body text.
 */
package com.quatarel.tellme.featureLesson.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.quatarel.tellme.R

internal object WaitingResponseScreenSingletons {
    /**
     * The strings are resolved only when the lambda runs during composition, so they follow the
     * current resources.
     */
    val lambda1: @Composable () -> Unit =
        {
            WaitingResponseScreen(stringResource(R.string.your_speaking_results),
                stringResource(R.string.response_waiting_body),
                R.drawable.ic_microphone)
        }
    val lambda2: @Composable () -> Unit =
        {
            WaitingResponseScreen(stringResource(R.string.your_writing_results),
                stringResource(R.string.response_waiting_body),
                R.drawable.ic_education)
        }
    val lambda3: @Composable () -> Unit =
        {
            WaitingResponseScreen(stringResource(R.string.your_listening_results),
                stringResource(R.string.response_waiting_body),
                R.drawable.img_headphones)
        }
}
