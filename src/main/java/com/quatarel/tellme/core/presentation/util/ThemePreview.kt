/*
 * Declares a marker annotation kept at runtime, without preview settings of its own.
 */
package com.quatarel.tellme.core.presentation.util

@Retention(AnnotationRetention.RUNTIME)
annotation class ThemePreview
