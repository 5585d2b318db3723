/*
 * Casts a Context straight to an Activity.
 */
package com.quatarel.tellme.core.presentation.util.extension

import android.app.Activity
import android.content.Context

fun Context.findActivity(): Activity? {
    // Returns null for any context that is not itself an Activity.
    return this as? Activity
}
