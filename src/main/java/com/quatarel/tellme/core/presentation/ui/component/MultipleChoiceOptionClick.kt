/*
 * Binds a row's index and option text, so a checked-state change reaches onClick as index, option
 * and isChecked.
 */
package com.quatarel.tellme.core.presentation.ui.component

internal class MultipleChoiceOptionClick(
    private val onClick: (Int, String, Boolean) -> Unit,
    private val index: Int,
    private val option: String
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        onClick(index, option, isChecked)
    }
}
