/*
 * Wraps the arguments for buildOptionItems as a function over LazyListScope, so a lazy list can
 * supply its scope when it builds its items.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.lazy.LazyListScope
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType

class OptionItemsLambda(
    val options: List<*>,
    val firstIndex: Int?,
    val secondIndex: Int?,
    val optionType: QuestionOptionType,
    val selectedOptions: List<*>,
    val onOptionClick: Function2<*, *, *>,
    val onOptionDrag: Function2<*, *, *>,
    val onOptionDrop: Function2<*, *, *>,
) : (LazyListScope) -> Any? {
    override fun invoke(scope: LazyListScope): Any? {
        // Forwards each value in declaration order with the scope appended last, and returns the
        // result of buildOptionItems without change.
        return buildOptionItems(
            options,
            firstIndex,
            secondIndex,
            optionType,
            selectedOptions,
            onOptionClick,
            onOptionDrag,
            onOptionDrop,
            scope
        )
    }
}
