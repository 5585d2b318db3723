/*
 * Builds a bottom sheet state for an error. The image, title and button text are fixed, and only
 * the description comes from the caller.
 */
package com.quatarel.tellme.core.presentation.util.helper

import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState

fun createResErrorBSS(description: String) = BottomSheetState(
    imageId = R.drawable.img_error,
    title = getString(R.string.common_error),
    description = description,
    solidButtonText = getString(R.string.common_got_it)
)
