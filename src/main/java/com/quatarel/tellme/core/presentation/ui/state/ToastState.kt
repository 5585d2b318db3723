/*
 * Describes one toast: a type code, title and description texts, a duration, and two optional
 * buttons with their click handlers.
 */
package com.quatarel.tellme.core.presentation.ui.state

data class ToastState(
    val type: Int = TOAST_TYPE_INFO,
    val title: String = "",
    val description: String = "",
    val duration: Long = 3000L,
    val firstBtnText: String? = null,
    val secondBtnText: String? = null,
    val onFirstBtnClick: () -> Unit = {},
    val onSecondBtnClick: () -> Unit = {}
) {
    // Type codes for the type field; INFO is the default.
    companion object {
        const val TOAST_TYPE_ERROR = 0
        const val TOAST_TYPE_SUCCESS = 1
        const val TOAST_TYPE_INFO = 2
        const val TOAST_TYPE_WARNING = 3
    }
}
