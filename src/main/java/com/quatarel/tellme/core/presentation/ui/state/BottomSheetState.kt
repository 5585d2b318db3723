/*
 * Holds the content and callbacks for a bottom sheet in one immutable value. Every text and icon
 * field defaults to null and every callback to an empty lambda, so callers set only the parts they
 * use.
 */
package com.quatarel.tellme.core.presentation.ui.state

/**
 * isCancellable defaults to true; build changed sheets with copy().
 */
data class BottomSheetState(
    val isCancellable: Boolean = true,
    val imageId: Int? = null,
    val title: String? = null,
    val subTitle: String? = null,
    val subTitleIcon: Int? = null,
    val description: String? = null,
    val rightIcon: Int? = null,
    val solidButtonText: String? = null,
    val negativeButtonText: String? = null,
    val strokeButtonText: String? = null,
    val onDismiss: () -> Unit = {},
    val onSolidClick: () -> Unit = {},
    val onNegativeClick: () -> Unit = {},
    val onStrokeClick: () -> Unit = {},
)
