/*
 * Packages one set of list arguments as a function over LazyListScope, so a lazy list builder can
 * take it as a value and later call buildAnswerItems with them.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.lazy.LazyListScope
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType

class AnswerItemsLambda(
    val options: List<*>,
    val firstIndex: Int?,
    val secondIndex: Int?,
    val onOptionClick: Function2<*, *, *>,
    val onOptionDrag: Function2<*, *, *>,
    val onOptionDrop: Function2<*, *, *>,
    val optionType: QuestionOptionType,
    val flag: Boolean?,
) : (LazyListScope) -> Any? {
    override fun invoke(scope: LazyListScope): Any? {
        // Arguments reach buildAnswerItems in declaration order, with the scope last, and whatever
        // that call returns is handed back unchanged.
        return buildAnswerItems(
            options,
            firstIndex,
            secondIndex,
            onOptionClick,
            onOptionDrag,
            onOptionDrop,
            optionType,
            flag,
            scope
        )
    }
}
