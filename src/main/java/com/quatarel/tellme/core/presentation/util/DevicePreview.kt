/*
 * Declares a preview annotation that renders one composable in three device groupings.
 */
package com.quatarel.tellme.core.presentation.util

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Only the phone preview pins a device; the other two use the default device.
 */
@Retention(AnnotationRetention.RUNTIME)
@Preview(name = "Phone", group = "devices", device = Devices.PIXEL_3A)
@Preview(name = "Expanded", group = "devices")
@Preview(name = "Foldable", group = "devices")
annotation class DevicePreview
