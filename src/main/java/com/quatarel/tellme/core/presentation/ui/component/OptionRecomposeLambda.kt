/*
 * Holds every argument of one option's composition as fields, so the set can be stored as a
 * two-argument function and invoked later. Each call passes the fields unchanged, in declaration
 * order, to recomposeOption, followed by the composer and flags that the caller supplies, and
 * returns that call's result.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import com.quatarel.tellme.core.presentation.util.helper.OptionStatus

class OptionRecomposeLambda(
    val value: Boolean,
    val flag: Boolean,
    val callback: Function1<Any?, Any?>,
    val callback1: Function1<Any?, Any?>,
    val modifier: Modifier,
    val text: String,
    val value1: Boolean,
    val number: Int?,
    val status: OptionStatus,
    val number1: Int,
    val horizontalArrangement: Arrangement.Horizontal,
    val waveform: SnapshotStateList<Float>,
    val floatValue: Float,
    val value2: Int,
    val value3: Int,
    val value4: Int
) : Function2<Any?, Any?, Any?> {
    /**
     * The untyped arguments are cast to Composer and Int, so an argument of another type, or a
     * null flags value, makes the cast throw.
     */
    public override fun invoke(composer: Any?, flags: Any?): Any? {
        return recomposeOption(
            this.value,
            this.flag,
            this.callback,
            this.callback1,
            this.modifier,
            this.text,
            this.value1,
            this.number,
            this.status,
            this.number1,
            this.horizontalArrangement,
            this.waveform,
            this.floatValue,
            this.value2,
            this.value3,
            this.value4,
            composer as Composer,
            flags as Int
        )
    }
}
