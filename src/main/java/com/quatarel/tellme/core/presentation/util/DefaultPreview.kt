package com.quatarel.tellme.core.presentation.util

import android.content.res.Configuration.UI_MODE_TYPE_NORMAL
import androidx.compose.ui.tooling.preview.Preview

@Retention(AnnotationRetention.RUNTIME)
@Preview(
    name = "Default mode",
    group = "theme_default",
    // This uses values that can be set on a UiModeManager object for the
    // current UI Mode
    uiMode = UI_MODE_TYPE_NORMAL
)
annotation class DefaultPreview
