/*
 * Two record-control states, INITIAL and RECORDED; transitions live elsewhere.
 */
package com.quatarel.tellme.core.presentation.ui.component.audio

enum class RecordControlState {
    INITIAL,
    RECORDED,
}
