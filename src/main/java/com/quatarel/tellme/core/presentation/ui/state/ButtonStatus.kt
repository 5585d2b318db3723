/*
 * Lists five button statuses, with DISABLE first in ordinal order.
 */
package com.quatarel.tellme.core.presentation.ui.state

enum class ButtonStatus {
    DISABLE,
    ENABLE,
    WARNING,
    SUCCESS,
    ERROR
}
