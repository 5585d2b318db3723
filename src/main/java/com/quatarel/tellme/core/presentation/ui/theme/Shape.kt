/*
 * Supplies the app's default corner shapes through a composition local, each a RoundedCornerShape
 * with the radius its name gives in dp.
 */
package com.quatarel.tellme.core.presentation.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.unit.dp

/**
 * Static: providing a different set recomposes the whole subtree under the provider.
 */
val LocalTellMeShapes = staticCompositionLocalOf {
    TellMeShapes(
        r100 = RoundedCornerShape(100.dp),
        r32 = RoundedCornerShape(32.dp),
        r24 = RoundedCornerShape(24.dp),
        r20 = RoundedCornerShape(20.dp),
        r16 = RoundedCornerShape(16.dp),
        r12 = RoundedCornerShape(12.dp),
        r6 = RoundedCornerShape(6.dp),
        r8 = RoundedCornerShape(8.dp),
        r4 = RoundedCornerShape(4.dp),
    )
}
