/*
 * Opens the system details screen for this app.
 */
package com.quatarel.tellme.core.presentation.util.extension

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

fun Activity.openAppSettings() {
    // The "package" scheme Uri names this app's package for the settings screen.
    Intent(
        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
        Uri.fromParts("package", packageName, null)
    ).also(::startActivity)
}
