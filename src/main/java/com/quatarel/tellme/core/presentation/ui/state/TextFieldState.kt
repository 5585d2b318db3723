/*
 * Holds a text field's value, optional error message and enabled flag, starting empty and enabled.
 */
package com.quatarel.tellme.core.presentation.ui.state

data class TextFieldState(
    val value: String = "",
    val errorMessage: String? = null,
    val enable: Boolean = true
)
