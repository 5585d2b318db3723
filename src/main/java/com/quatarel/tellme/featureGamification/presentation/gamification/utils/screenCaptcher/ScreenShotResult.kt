/*
 * Holds a screenshot capture state: Initial before any attempt, Success with its Bitmap, or Error
 * with its Throwable.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher

import android.graphics.Bitmap

sealed class ScreenShotResult {
    object Initial : ScreenShotResult()
    data class Success(val bitmap: Bitmap) : ScreenShotResult()
    data class Error(val throwable: Throwable) : ScreenShotResult()
}
