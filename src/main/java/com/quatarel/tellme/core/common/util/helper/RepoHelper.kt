/*
 * Randomly reports whether a request succeeded: nextInt(100) gives 0 to 99, so the default 70
 * succeeds for 70 of those values.
 */
package com.quatarel.tellme.core.common.util.helper

import kotlin.random.Random

fun isFakeRequestSuccessful(successPercent: Int = 70): Boolean {
    return Random.nextInt(100) < successPercent
}
