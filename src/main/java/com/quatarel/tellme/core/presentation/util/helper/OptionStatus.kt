/*
 * Three answer states. A null OptionStatus means no state has been set.
 */
package com.quatarel.tellme.core.presentation.util.helper

enum class OptionStatus() {
    CORRECT,
    INCORRECT,
    WARNING
}
