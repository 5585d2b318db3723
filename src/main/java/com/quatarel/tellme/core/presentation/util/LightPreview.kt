package com.quatarel.tellme.core.presentation.util

import android.content.res.Configuration.UI_MODE_NIGHT_NO
import androidx.compose.ui.tooling.preview.Preview

@Retention(AnnotationRetention.RUNTIME)
@Preview(
    name = "Light mode",
    group = "theme",
    showBackground = true,
    // This uses values that can be set on a UiModeManager object for the
    // current UI Mode
    uiMode = UI_MODE_NIGHT_NO,
)
annotation class LightPreview
