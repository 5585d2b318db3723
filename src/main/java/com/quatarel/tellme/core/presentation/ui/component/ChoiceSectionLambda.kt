/*
 * Captures the arguments for one ChoiceSection call so that a composer can run that call later as
 * a (Composer, Int) function.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType

class ChoiceSectionLambda(
    val modifier: Modifier,
    val options: List<*>,
    val optionType: QuestionOptionType,
    val count: Int?,
    val onOptionClick: Function2<*, *, *>,
    val onOptionDrag: Function2<*, *, *>,
    val onOptionDrop: Function2<*, *, *>,
    val flag: Boolean?,
    val extraCount: Int?,
    val changed: Int,
    val defaults: Int,
) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, flags: Int): Any? {
        // Every captured value passes through untouched, including the changed and defaults ints.
        // The composer and flags given at invoke time come last, and nothing here reads or alters
        // any of them.
        return ChoiceSection(
            modifier,
            options,
            optionType,
            count,
            onOptionClick,
            onOptionDrag,
            onOptionDrop,
            flag,
            extraCount,
            changed,
            defaults,
            composer,
            flags
        )
    }
}
