/*
 * Switches the launcher icon by turning off three launcher components, the main activity and two
 * aliases, then turning on the one that matches the icon string. Each ComponentName pairs the
 * context's package with a fixed class name.
 */
package com.quatarel.tellme.core.presentation.util

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

object AppIconManager {

    fun switchAppIcon(context: Context, icon: String) {
        val pm = context.packageManager
        val main = ComponentName(context, "com.example.app.MainActivity")
        val encourage = ComponentName(context, "com.example.app.EncourageAlias")
        val chil = ComponentName(context, "com.example.app.ChilAlias")

        // All three are disabled before one is enabled, so exactly one is left enabled whichever
        // name is passed. DONT_KILL_APP keeps the running process alive through each change.
        pm.setComponentEnabledSetting(main, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        pm.setComponentEnabledSetting(encourage, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)
        pm.setComponentEnabledSetting(chil, PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP)

        // "spark" and any unrecognised name, including an empty one, both select the main
        // activity.
        val componentToEnable = when (icon) {
            "encourage" -> encourage
            "chil" -> chil
            "spark" -> main
            else -> main
        }
        pm.setComponentEnabledSetting(componentToEnable, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
    }
}
