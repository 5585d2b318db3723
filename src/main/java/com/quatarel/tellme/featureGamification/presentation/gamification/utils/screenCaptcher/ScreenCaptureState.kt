/*
 * Shares a capture request and its result between callers and ScreenCapture. capture() raises the
 * observed flag and stores options, ScreenCapture reacts to the flag, and updateImageState stores
 * the result while clearing both.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher

import android.graphics.Bitmap
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

class ScreenCaptureState {
    var imageState: ScreenShotResult by mutableStateOf(ScreenShotResult.Initial)
        private set

    /**
     * Null unless the latest result is a success, so errors and the initial state read as no
     * bitmap.
     */
    val bitmap: Bitmap? by derivedStateOf {
        (imageState as? ScreenShotResult.Success)?.bitmap
    }

    internal var capture by mutableStateOf(false)

    internal var options: ScreenCaptureOptions? = null
        private set

    fun capture(options: ScreenCaptureOptions? = null) {
        this.capture = true
        this.options = options
    }

    /**
     * Resetting the flag lets a later capture() call change it again and restart the effect.
     */
    internal fun updateImageState(newState: ScreenShotResult) {
        imageState = newState
        capture = false
        options = null
    }
}
