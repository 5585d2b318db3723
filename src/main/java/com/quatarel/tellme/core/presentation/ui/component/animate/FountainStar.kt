package com.quatarel.tellme.core.presentation.ui.component.animate

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.cos
import kotlin.math.sin
import kotlin.random.Random
import java.util.IdentityHashMap
import kotlin.ranges.ClosedFloatingPointRange
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * copy() without an animation argument reuses the same Animatable, so copies share one animation.
 */
data class FountainStar(
    var position: Offset,
    val initialVelocityY: Float,
    val velocityX: Float,
    val size: Float,
    val color: Color,
    val animation: Animatable<Float, AnimationVector1D> = Animatable(1f)
)

@Composable
fun FountainStars(
    starColor: Color = Color.Yellow,
    starSize: Float = 15f,
    numberOfStars: Int = 30,
    originY: Dp = 300.dp, // Altura desde el inicio Y del Canvas
    fountainOriginXFactor: Float = 0.5f, // Factor que multiplica 200 dp para obtener el origen X
    initialVelocityYRange: ClosedFloatingPointRange<Float> = -800f..-500f, // Píxeles/seg (negativo para hacia arriba)
    velocityXRange: ClosedFloatingPointRange<Float> = -200f..200f, // Píxeles/seg
    gravity: Float = 300f, // Píxeles/seg^2 (positivo para hacia abajo)
    fadeOutDurationMillis: Int = 1500,
    emitDurationMillis: Int = 2000 // cuanto dura la fuente
) {
    val density = LocalDensity.current
    val originYPx = remember(originY) { with(density) { originY.toPx() } }
    val originXPx = remember { mutableStateOf(0f) } // se inicializa en LaunchedEffect

    val stars = remember { mutableStateListOf<FountainStar>() }
    val random = remember { Random(System.currentTimeMillis()) }
    val isEmitting = remember { mutableStateOf(true) }

    val canvasHeightState = remember { mutableStateOf(0f) }

    LaunchedEffect(Unit) {
        // 200 dp times the factor, in pixels; the default 0.5 at density 2.0 gives 200 px.
        originXPx.value = density.density * 200 * fountainOriginXFactor

        // lanza estrellas
        launch {
            val emissionStartTime = System.currentTimeMillis()
            // stars.size counts only live stars, so stars removed by the physics loop free room
            // for more until the emission time runs out.
            while (stars.size < numberOfStars && isEmitting.value && System.currentTimeMillis() - emissionStartTime < emitDurationMillis) {
                // Maps nextFloat() in [0, 1) linearly onto the range, so endInclusive is never
                // reached; with -800..-500, 0.5 gives -650 px/s.
                val initialVelocityY = random.nextFloat() * (initialVelocityYRange.endInclusive - initialVelocityYRange.start) + initialVelocityYRange.start
                val velocityX = random.nextFloat() * (velocityXRange.endInclusive - velocityXRange.start) + velocityXRange.start

                stars.add(
                    FountainStar(
                        position = Offset(originXPx.value, originYPx),
                        initialVelocityY = initialVelocityY,
                        velocityX = velocityX,
                        size = starSize,
                        color = starColor
                    )
                )
                // Spaces the stars evenly over the emission time; with defaults, 2000 / 30 = 66 ms
                // by integer division.
                delay(emitDurationMillis.toLong() / numberOfStars.coerceAtLeast(1))
            }
            isEmitting.value = false
        }

        // animación y física
        launch {
            val animationStartTime = System.currentTimeMillis()
            var lastTickTime = animationStartTime
            val starAges = IdentityHashMap<FountainStar, Float>()
            // Checking isEmitting keeps this loop alive while the list is still empty at start,
            // before the first star is added.
            while (stars.isNotEmpty() || isEmitting.value) {
                // tiempo transcurrido desde la actualización anterior, en segundos
                val now = System.currentTimeMillis()
                val deltaTime = (now - lastTickTime) / 1000f
                lastTickTime = now

                for (star in stars) {
                    // leyes de movimiento
                    val age = starAges[star] ?: 0f
                    val newX = star.position.x + star.velocityX * deltaTime
                    val newY = star.position.y + ((star.initialVelocityY + gravity * age) * deltaTime + 0.5f * gravity * deltaTime * deltaTime)
                    starAges[star] = age + deltaTime

                    star.position = Offset(newX, newY)

                    // el desvanecimiento empieza al terminar la emisión
                    val fadeProgress = (System.currentTimeMillis() - animationStartTime - emitDurationMillis).coerceAtLeast(0L).toFloat() / fadeOutDurationMillis
                    star.animation.snapTo(1f - fadeProgress.coerceIn(0f, 1f))
                }

                // Stars leave the list once fully faded or below twice the measured canvas height.
                stars.removeAll { star ->
                    star.position.y > canvasHeightState.value * 2 || star.animation.value <= 0f
                }
                // About 60 updates per second.
                delay(16)
            }
        }
    }

    // Dibuja el canvas de las estrellas.
    Canvas(modifier = Modifier
        .fillMaxWidth() // Ocupa todo el ancho disponible.
        .height(originY + starSize.dp * 2) // Altura suficiente para la fuente y un pequeño margen.
        .onSizeChanged { size -> canvasHeightState.value = size.height.toFloat() }
    ) {
        // Recorre la lista de estrellas y dibuja cada una.
        stars.forEach { star ->
            val path = Path().apply {
                val outerRadius = star.size / 2f
                // For size 15, the outer radius is 7.5 and the inner is 3.
                val innerRadius = outerRadius / 2.5f
                val centerX = star.position.x
                val centerY = star.position.y

                // Dibuja al dada estrella que tiene 5 puntas
                moveTo((centerX + outerRadius * cos(-Math.PI / 2)).toFloat(), (centerY + outerRadius * sin(-Math.PI / 2)).toFloat())
                for (i in 1 until 10) { // 10 puntos en total (5 externos + 5 internos)
                    val radius = if (i % 2 == 0) outerRadius else innerRadius
                    // Points are 36° apart, starting at the top (-90°). Even indices are outer
                    // tips and odd ones inner corners. Index 0 is the moveTo point.
                    val angle = i * Math.PI / 5 + (-Math.PI / 2)
                    lineTo((centerX + radius * cos(angle)).toFloat(), (centerY + radius * sin(angle)).toFloat())
                }
                close()
            }
            // Dibuja la estrella con su color y la opacidad actual de su animación.
            drawPath(path = path, color = star.color.copy(alpha = star.animation.value), style = Fill)
        }
    }
}

// ejemplo con datos por default olo personlaizado
@Composable
fun MyFountainScreen() {
    // los parámetros ya vienen por default pero puedes adaptar
    // lo que tu quieras

    val originY = 400.dp
    val fountainOriginXFactor = 0.5f
    val initialVelocityYRange = -1000f..-700f
    val velocityXRange = -300f..300f

    FountainStars(
        starColor = Color(0xFFFFA500),
        starSize = 10f,
        numberOfStars = 50,
        originY = originY,
        fountainOriginXFactor = fountainOriginXFactor,
        initialVelocityYRange = initialVelocityYRange,
        velocityXRange = velocityXRange,
        gravity = 500f,
        fadeOutDurationMillis = 2000,
        emitDurationMillis = 3000
    )
}
