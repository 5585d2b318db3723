/*
 * Declares a preview annotation that renders a composable in English, French and Arabic locales.
 */
package com.quatarel.tellme.core.presentation.util

import androidx.compose.ui.tooling.preview.Preview

@Retention(AnnotationRetention.RUNTIME)
@Preview(name = "English", group = "languages", locale = "en")
@Preview(name = "French", group = "languages", locale = "fr")
@Preview(name = "Arabic", group = "languages", locale = "ar")
annotation class MultiLanguagePreview
