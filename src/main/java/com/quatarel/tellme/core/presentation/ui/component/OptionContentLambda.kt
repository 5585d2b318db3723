/*
 * Stores the arguments for an ExamContent call and runs that call when invoked with a composer and
 * flags, so the content can be passed around as a value.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType

/**
 * The call made is to ExamContent. Its inputs include separate selected, correct and wrong option
 * lists plus two optional indices, and all of them are forwarded without checks.
 */
class OptionContentLambda(
    val options: List<*>,
    val optionType: QuestionOptionType,
    val selectedOptions: List<*>,
    val selectedType: QuestionOptionType,
    val correctOptions: List<*>,
    val wrongOptions: List<*>,
    val firstIndex: Int?,
    val secondIndex: Int?,
    val onOptionClick: Function2<*, *, *>,
    val onOptionLongClick: Function2<*, *, *>,
    val onOptionDrag: Function2<*, *, *>,
    val onOptionDrop: Function2<*, *, *>,
    val modifier: Modifier,
    val count: Int?,
    val changed: Int,
    val changedHigh: Int,
    val defaults: Int,
) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, flags: Int): Any? {
        // The changed, changedHigh and defaults values go through as captured, followed by the
        // composer and flags supplied at run time.
        return ExamContent(
            options,
            optionType,
            selectedOptions,
            selectedType,
            correctOptions,
            wrongOptions,
            firstIndex,
            secondIndex,
            onOptionClick,
            onOptionLongClick,
            onOptionDrag,
            onOptionDrop,
            modifier,
            count,
            changed,
            changedHigh,
            defaults,
            composer,
            flags
        )
    }
}
