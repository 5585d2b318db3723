package com.quatarel.tellme.core.presentation.util

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.ui.tooling.preview.Preview

@Retention(AnnotationRetention.RUNTIME)
@Preview(
    name = "Dark mode",
    group = "theme",
    showBackground = true,
    // This uses values that can be set on a UiModeManager object for the
    // current UI Mode
    uiMode = UI_MODE_NIGHT_YES,
)
annotation class DarkPreview
