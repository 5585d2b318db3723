/*
 * Permission helpers for two cases. The Activity extensions classify a permission using its
 * rationale flag, and the global functions check grants through the application instance, so they
 * need no Activity.
 */
package com.quatarel.tellme.core.presentation.util.helper

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.quatarel.tellme.core.common.App

fun Activity.getPermissionStatus(permission: String) =
    when {
        // The grant check runs first, so a granted permission never reaches the rationale
        // branches.
        ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED -> {
            PermissionStatus.GRANTED
        }

        // shouldShowRequestPermissionRationale is false both before the first request and after a
        // permanent denial. Both of those cases end in DO_NOT_ASK_AGAIN.
        this.canRequestPermissionAgain(permission) -> {
            PermissionStatus.NOT_GRANTED
        }

        else -> {
            PermissionStatus.DO_NOT_ASK_AGAIN
        }
    }

/**
 * Returns true as soon as any permission would show a rationale. An empty list returns false.
 */
fun Activity.canRequestPermissionAgain(permissions: List<String>): Boolean {
    permissions.forEach { permission ->
        if (ActivityCompat.shouldShowRequestPermissionRationale(this, permission)) {
            return true
        }
    }
    return false
}

fun Activity.canRequestPermissionAgain(permission: String) =
    ActivityCompat.shouldShowRequestPermissionRationale(this, permission)


fun hasPermission(permission: String) =
    ContextCompat.checkSelfPermission(
        App.instance,
        permission
    ) == PackageManager.PERMISSION_GRANTED

/**
 * Succeeds only if every permission is granted and stops at the first one that is not. An empty
 * list returns true.
 */
fun hasPermission(permissions: List<String>): Boolean {
    permissions.forEach { permission ->
        if (ContextCompat.checkSelfPermission(App.instance, permission) !=
            PackageManager.PERMISSION_GRANTED
        ) {
            return false
        }
    }
    return true
}
