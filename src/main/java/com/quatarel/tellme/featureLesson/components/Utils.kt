/*
 * Resamples a list to an exact length and rescales floats into a range. fillToSize repeats
 * elements past the target length, then chunkToSize drops spaced items and merges runs through
 * transform, recursing until the length matches.
 */
package com.quatarel.tellme.featureLesson.components

import kotlin.math.ceil
import kotlin.math.roundToInt

public fun <T> Iterable<T>.fillToSize(size: Int, transform: (List<T>) -> T): List<T> {
    // Repeats each element: 3 items for size 8 gives ceil(2.67) = 3, so 9 items.
    val count = ceil(size safeDiv this.count()).roundToInt()
    val result = map { i -> List(count) { i } }.flatten()
    return if (result.isEmpty()) result else result.chunkToSize(size, transform)
}

public fun <T> Iterable<T>.chunkToSize(size: Int, transform: (List<T>) -> T): List<T> {
    val chunkSize = this.count() / size
    val sizeMod = this.count() % size

    // Drops indices divisible by shift, and none when it is 0: 9 items to 8 gives shift 9,
    // removing index 0, then chunks of 1 leave 8.
    val shift = ceil(this.count() safeDiv sizeMod).roundToInt()
    val chunk = this
        .filterIndexed { index, _ ->
            if (shift == 0) {
                true
            } else {
                index % shift != 0
            }
        }
        .chunked(chunkSize, transform)
    return if (size != chunk.size) chunk.chunkToSize(size, transform)
    else chunk
}

public fun Iterable<Float>.normalize(min: Float, max: Float): List<Float> {
    return buildList {
        this@normalize.forEach { e ->
            val mapped = ((e - this@normalize.min()) safeDiv (this@normalize.max() - this@normalize.min())) * (max - min) + min
            add(mapped)
        }
    }
}

private infix fun Float.safeDiv(other: Float): Float {
    return if (other == 0f) 0f
    else this / other
}

private infix fun Int.safeDiv(other: Int): Float {
    return if (other == 0) 0f
    else this.toFloat() / other.toFloat()
}
