/*
 * Renders a composable off-screen, captures it as a bitmap and reports the result to a
 * ScreenCaptureState. ScreenCapture shows nothing in place. It finds the hosting Activity and,
 * when the state's capture flag turns true, calls takeScreenShot. takeScreenShot wraps a
 * ComposeView in a NoTouchFrameLayout, attaches it off-screen to the root view, sets the content
 * and draws it on a later posted turn. Each outcome goes through updateImageState, which clears
 * the flag, and the temporary views are then detached. createIntent turns a saved bitmap into a
 * share intent.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.drawToBitmap

@Composable
fun ScreenCapture(
    screenCaptureState: ScreenCaptureState,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    val context = LocalContext.current

    // When no Activity wraps the context, the error is reported and the function returns before
    // the effect is registered, so no capture can start.
    val activity = try {
        findActivity(context)
    } catch (e: Throwable) {
        screenCaptureState.updateImageState(ScreenShotResult.Error(e))
        return
    }

    val capture = screenCaptureState.capture

    // The effect restarts whenever the flag changes. Rechecking the flag makes the restart caused
    // by updateImageState setting it back to false do nothing.
    LaunchedEffect(capture) {
        if (screenCaptureState.capture) {
            takeScreenShot(activity, view, content, screenCaptureState)
        }
    }
}

private fun findActivity(context: Context): Activity {
    var currentContext = context
    while (currentContext is ContextWrapper) {
        if (currentContext is Activity) {
            return currentContext
        }
        currentContext = currentContext.baseContext
    }
    throw IllegalStateException("Did not find activity")
}

private fun takeScreenShot(
    activity: Activity,
    viewLocal: View,
    content: @Composable () -> Unit,
    screenCaptureState: ScreenCaptureState
) {
    val composeView = ComposeView(activity).apply {
        layoutParams = ViewGroup.LayoutParams(viewLocal.width, viewLocal.height)
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnDetachedFromWindow)
        setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null)
    }

    val frame = NoTouchFrameLayout(activity).apply {
        // Each dimension falls back separately to the host's measured size. For example,
        // options(width = 1080) on a 720x1280 view gives a 1080x1280 frame.
        layoutParams = ViewGroup.LayoutParams(
            screenCaptureState.options?.width ?: viewLocal.measuredWidth,
            screenCaptureState.options?.height ?: viewLocal.measuredHeight
        )
        setLayerType(android.view.View.LAYER_TYPE_SOFTWARE, null)
        // Position off-screen
        translationX = -10000f
        // Translation only moves drawing, so the frame is still laid out at full size while
        // nothing shows on screen.
        translationY = -10000f
        addView(composeView)
    }

    // If the root view is not a ViewGroup, the frame is never attached.
    viewLocal.rootView?.let { it as? ViewGroup }?.addView(frame)

    try {
        composeView.setContent {
            content()
        }

        // Posting defers the draw to a later main-thread turn, giving the attached view a chance
        // to compose and lay out first.
        composeView.post {
            try {
                val snapshot = composeView.drawToBitmap(Bitmap.Config.ARGB_8888)
                screenCaptureState.updateImageState(ScreenShotResult.Success(snapshot))
            } catch (e: Throwable) {
                screenCaptureState.updateImageState(ScreenShotResult.Error(e))
                Log.e("ScreenCapture", "Error capturing screenshot", e)
            } finally {
                // Runs after both success and failure, so the temporary views never stay attached
                // to the root.
                cleanUp(composeView, frame)
                frame.removeAllViews()
                frame.rootView?.let { it as? ViewGroup }?.removeView(frame)
            }
        }
    } catch (e: Throwable) {
        // This branch covers failures in setContent or post, before any draw was queued.
        cleanUp(composeView, frame)
        frame.removeAllViews()
        frame.rootView?.let { it as? ViewGroup }?.removeView(frame)
        screenCaptureState.updateImageState(ScreenShotResult.Error(e))
        Log.e("ScreenCapture", "Error in takeScreenShot", e)
    }
}

/**
 * Passes the bitmap to Utils.saveThumbnail with a cache folder, file name and file provider
 * authority. It returns an ACTION_SEND JPEG intent whose stream extra is the resulting uri.
 */
fun createIntent(bmScreenShot: Bitmap, context: Context): Intent {
    val utils = Utils(context)
    val uri = utils.saveThumbnail(
        bmScreenShot,
        "cache",
        "TellMeScreenShot.jpg",
        "com.quatarel.tellme.fileprovider"
    )
    return Intent().apply {
        action = Intent.ACTION_SEND
        type = "image/jpeg"

        putExtra(Intent.EXTRA_SUBJECT, "TellMe APP")
        putExtra(Intent.EXTRA_TITLE, "Share")
        putExtra(Intent.EXTRA_STREAM, uri)
        utils.getClipDataThumbnail(uri, context.contentResolver)?.let {
            clipData = it
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        }
        // The read grant is set whether or not clip data was found, so the receiver can open the
        // uri either way.
        flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
    }
}

private fun cleanUp(composeView: ComposeView, frame: ViewGroup) {
    // The composition is disposed before the frame is detached, so the off-screen content stops
    // recomposing.
    composeView.disposeComposition()
    frame.removeAllViews()
    frame.rootView?.let { it as? ViewGroup }?.removeView(frame)
}
