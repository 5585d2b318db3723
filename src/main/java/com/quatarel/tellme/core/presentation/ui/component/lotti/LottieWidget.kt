/*
 * Shows a clickable square Lottie animation loaded from a raw resource, looping forever when the
 * flag is set. The composition loads asynchronously, and an effect keyed on it drives the
 * animatable whose progress the LottieAnimation reads.
 */
package com.quatarel.tellme.core.presentation.ui.component.lotti

import androidx.annotation.RawRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun LottieWidget(
    @RawRes rawRes: Int,
    onClick: () -> Unit = {},
    isAnimationEnabled: Boolean = true,
    size: Dp = 24.dp
) {
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(rawRes))
    val animatable = rememberLottieAnimatable()


    // Keyed only on composition, so it relaunches once loading finishes, but a change to
    // isAnimationEnabled alone does not restart it.
    LaunchedEffect(composition) {

        if (isAnimationEnabled) {
            animatable.animate(composition, iterations = LottieConstants.IterateForever)
        } else {
            animatable.animate(composition, iterations = 0)
        }
    }


    // Progress is passed as a lambda, so the current value of the animatable is read when the
    // animation draws.
    LottieAnimation(
        composition = composition,
        progress = { animatable.progress },
        modifier = Modifier
            .size(size)
            .clickable(onClick = { onClick() })
    )
}
