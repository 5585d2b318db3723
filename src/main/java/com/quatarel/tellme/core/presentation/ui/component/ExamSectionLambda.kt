/*
 * Holds the full argument list for an ExamSection call and replays it when invoked as a (Composer,
 * Int) function, so the composable can be stored and run later.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType

/**
 * The Int fields changed, changedHigh and defaults are not interpreted here. They travel with the
 * other values so that ExamSection receives exactly what was captured.
 */
class ExamSectionLambda(
    val options: List<*>,
    val optionType: QuestionOptionType,
    val selectedOptions: List<*>,
    val transform: Function3<*, *, *, *>,
    val onOptionClick: Function2<*, *, *>,
    val onOptionDrop: Function2<*, *, *>,
    val map: Map<*, *>,
    val padding: PaddingValues,
    val modifier: Modifier,
    val isEnabled: Boolean,
    val pressedItems: SnapshotStateList<*>,
    val weight: Float,
    val count: Int?,
    val changed: Int,
    val changedHigh: Int,
    val defaults: Int,
) : (Composer, Int) -> Any? {
    override fun invoke(composer: Composer, flags: Int): Any? {
        // Arguments keep ExamSection's order, with the composer and the flags argument of invoke
        // appended last, and its result is returned as is.
        return ExamSection(
            options,
            optionType,
            selectedOptions,
            transform,
            onOptionClick,
            onOptionDrop,
            map,
            padding,
            modifier,
            isEnabled,
            pressedItems,
            weight,
            count,
            changed,
            changedHigh,
            defaults,
            composer,
            flags
        )
    }
}
