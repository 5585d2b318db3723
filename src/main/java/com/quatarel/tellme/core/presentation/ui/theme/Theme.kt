/*
 * Wraps content in the app theme. It picks a color set from the dark flag, and a typography and
 * layout direction from the locale's language code. It then provides these, plus a locale-specific
 * Context, through composition locals around MaterialTheme. The translatedStringResource helper
 * reads that Context, so strings resolve in the chosen language rather than the device's.
 */
package com.quatarel.tellme.core.presentation.ui.theme

import android.content.Context
import android.content.res.Configuration
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import java.util.Locale

/**
 * Has no usable default: reading it outside a TellMeTheme call throws instead of returning some
 * other context.
 */
val LocalTranslatedContext: ProvidableCompositionLocal<Context> = compositionLocalOf<Context> {
    error("No translated context provided")
}

@Composable
fun TellMeTheme(
    isDarkTheme: Boolean = true,
    currentLanguage: Locale = Locale.getDefault(),
    content: @Composable () -> Unit
) {
    val colors = if (isDarkTheme) DarkExtendedColors else LightExtendedColors

    // Only "fa" selects azarMehrTypo; "en" and any other code, for example "de", get NunitoTypo.
    val typography = if (currentLanguage.language == "en") {
        NunitoTypo
    } else if(currentLanguage.language == "fa") {
        azarMehrTypo
    } else {
        NunitoTypo
    }

    // A Farsi locale flips the whole subtree to right-to-left, so Locale("fa") ends up with
    // azarMehrTypo and Rtl.
    val layoutDirection = if (currentLanguage.language == "fa") {
        LayoutDirection.Rtl
    } else {
        LayoutDirection.Ltr
    }

    val context = LocalContext.current
    // Context whose resources resolve strings for the chosen locale
    val translatedContext = remember(currentLanguage) {
        // Rebuilt only when currentLanguage changes, not when the ambient context does.
        localizedContext(context, currentLanguage)
    }

    CompositionLocalProvider(
        LocalTellMeColors provides colors,
        LocalTellMeTypo provides typography,
        LocalTranslatedContext provides translatedContext,
        LocalLayoutDirection provides layoutDirection,
    ) {
        MaterialTheme(
            content = content
        )
    }
}

private fun localizedContext(context: Context, locale: Locale): Context {
    // The configuration is copied before setLocale, so the context's own configuration stays as it
    // was.
    val config: Configuration = Configuration(context.resources.configuration)
    config.setLocale(locale)
    return context.createConfigurationContext(config)
}

@Composable
fun translatedStringResource(id: Int, vararg formatArgs: Any): String {
    val context = LocalTranslatedContext.current
    // The formatted string is cached per context, id and argument array, and is rebuilt when any
    // of these keys differs.
    return remember(context, id, formatArgs) {
        context.getString(id, *formatArgs)
    }
}
