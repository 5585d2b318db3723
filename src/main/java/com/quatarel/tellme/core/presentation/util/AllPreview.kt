/*
 * Bundles the device, multi-language and theme preview annotations into one.
 */
package com.quatarel.tellme.core.presentation.util

@DevicePreview
@MultiLanguagePreview
@ThemePreview
annotation class AllPreview
