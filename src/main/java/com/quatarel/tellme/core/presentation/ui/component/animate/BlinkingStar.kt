/*
 * Draws five-pointed stars on Compose canvases whose opacity pulses forever. The scattered version
 * keeps one Animatable per star, started once by a LaunchedEffect, plus a remembered list of
 * random fractional positions. Its canvas reads each Animatable's value while drawing, so every
 * animation frame redraws the stars with their new opacities. The single version drives one alpha
 * from an infinite transition and centres its star in a square canvas. Both build the outline the
 * same way, and two parameterless composables call them with fixed arguments.
 */
package com.quatarel.tellme.core.presentation.ui.component.animate

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutLinearInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import kotlinx.coroutines.launch

@Composable
fun BlinkingStarsScattered(
    color: Color = Color.Yellow,
    padding: Float = 20f,
    blinkDurationMillis: Int = 100,
    starCount: Int = 20,
    spread: Float = 1f,
    starSize: Dp = 50.dp
) {
    val infiniteTransition = rememberInfiniteTransition()


    // Crear Animatables para controlar la opacidad de cada estrella individualmente
    val starAlphas = remember {
        mutableListOf<Animatable<Float, AnimationVector1D>>()
    }

    // The list is filled only while it is empty, so recompositions reuse the same Animatables
    // instead of appending more. Each starting alpha falls in [0.2, 1.0).
    if (starAlphas.isEmpty()) {
        repeat(starCount) {
            starAlphas.add(Animatable(Random.nextFloat() * 0.8f + 0.2f))
        }
    }


    // The Unit key starts this block once, when the composable enters composition. Each star runs
    // in its own child coroutine because animateTo with an infinite spec never returns, and a
    // single loop would stall on the first star.
    LaunchedEffect(Unit) {
        // Iniciar animaciones independientes para cada estrella
        starAlphas.forEach { alphaAnim ->
            launch(coroutineContext) {
                // With Reverse, each star swings between its own random starting alpha and 1, so
                // stars dim by different depths. For example, a star starting at 0.4 runs 0.4 to 1
                // and back, and each leg takes blinkDurationMillis.
                alphaAnim.animateTo(
                    targetValue = 1f,
                    animationSpec = infiniteRepeatable(
                        animation = tween(
                            durationMillis = blinkDurationMillis,
                            easing = FastOutLinearInEasing
                        ),
                        repeatMode = RepeatMode.Reverse
                    )
                )
            }
        }
    }


    val density = LocalDensity.current
    // This pixel value is the height of the vertical band that holds the star centres.
    val starSizePx = remember(starSize) {
        with(density) { starSize.toPx() }
    }
    // Each star keeps its random place, as fractions of the spread width and the star band, so
    // the redraws of the blinking leave it where it is.
    val starPlaces = remember(starCount) { List(starCount) { Offset(Random.nextFloat(), Random.nextFloat()) } }

    // The height is two paddings plus one star size, which leaves a margin above and below the
    // band.
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(padding.dp * 2 + starSize)
    ) {
        val canvasWidth = size.width
        val canvasHeight = size.height
        // Example: with a canvas width of 1000 px, spread 0.8, place (0.5, 0.25), starSizePx 200
        // and padding 15, the centre is (400, 65). A spread below 1 keeps every star in the left
        // part of the width.
        repeat(starCount) { index ->
            // Posición aleatoria: X dispersa en el ancho del canvas (controlado por spread),
            // Y dentro del rango vertical permitido
            val center = Offset(
                x = starPlaces[index].x * canvasWidth * spread,
                y = starPlaces[index].y * starSizePx + padding
            )

            // Generar forma de estrella
            val outerRadius = padding / 2
            // The radius comes from padding, while starSize only sets the band. Padding 15 gives
            // an outer radius of 7.5 px and an inner radius of 3 px.
            val innerRadius = outerRadius / 2.5f

            val starPath = Path().apply {
                // Steps are 36 degrees, and the start at -90 degrees points straight up because
                // canvas y grows downward.
                val angleStep = Math.PI / 5
                val startAngle = -Math.PI / 2

                moveTo(
                    x = (center.x + outerRadius * cos(startAngle)).toFloat(),
                    y = (center.y + outerRadius * sin(startAngle)).toFloat()
                )

                // Nine vertices follow the first. Odd steps land on the inner radius and even
                // steps on the outer one, which gives ten vertices and five tips 72 degrees apart.
                for (i in 1..9) {
                    val radius = if (i % 2 == 0) outerRadius else innerRadius
                    val angle = startAngle + i * angleStep

                    lineTo(
                        x = (center.x + radius * cos(angle)).toFloat(),
                        y = (center.y + radius * sin(angle)).toFloat()
                    )
                }

                // Closing joins the last inner vertex back to the top tip.
                close()
            }

            // Dibujar estrella con su propia opacidad
            drawPath(
                path = starPath,
                color = color.copy(alpha = starAlphas[index].value),
                style = Fill
            )
        }
    }
}






@Composable
fun MyScreenWithScatteredStars() {
    BlinkingStarsScattered(
        color = Color(0xFFADD8E6),
        padding = 15f,
        blinkDurationMillis = 900,         // Más lento para suavidad
        starCount = 20,
        spread = 0.8f,
        starSize = 80.dp                  // Tamaño fijo para todas las estrellas

    )
}






@Composable
fun BlinkingStar(
    color: Color = Color.Yellow,
    starSize: Float = 50f,
    durationMillis: Int = 500
) {
    val infiniteTransition = rememberInfiniteTransition()
    // A single alpha runs from 0.2 to 1 and back, with each leg taking durationMillis.
    val alpha by infiniteTransition.animateFloat(
        initialValue = 0.2f,
        targetValue = 1f,
        animationSpec = infiniteRepeatable(
            animation = tween(
                durationMillis = durationMillis,
                easing = FastOutLinearInEasing
            ),
            repeatMode = RepeatMode.Reverse
        )
    )


    Canvas(
        modifier = Modifier
            .size(starSize.dp)
    ) {
        // Because the outer radius is half the width, the top tip touches the canvas edge.
        val center = Offset(size.width / 2, size.height / 2)
        // Example: starSize 80 gives an outer radius of 40 dp and an inner radius of 16 dp.
        val outerRadius = size.width / 2
        val innerRadius = outerRadius / 2.5f

        val starPath = Path().apply {
            val angleStep = Math.PI / 5
            val startAngle = -Math.PI / 2

            moveTo(
                x = (center.x + outerRadius * cos(startAngle)).toFloat(),
                y = (center.y + outerRadius * sin(startAngle)).toFloat()
            )
            for (i in 1..9) {
                val radius = if (i % 2 == 0) outerRadius else innerRadius
                val angle = startAngle + i * angleStep

                lineTo(
                    x = (center.x + radius * cos(angle)).toFloat(),
                    y = (center.y + radius * sin(angle)).toFloat()
                )
            }
            close()
        }

        // Dibujar la estrella con la opacidad animada
        drawPath(
            path = starPath,
            color = color.copy(alpha = alpha),
            style = Fill
        )
    }
}

@Composable
fun MyScreen() {

    BlinkingStar(
        color = Color.Red,
        starSize = 80f,
        durationMillis = 700
    )
}
