/*
 * Bundles the same kind of captured context as the other numbered wrapper: a scope, a text, nine
 * MutableState holders and one MutableLongState. Invoking it with a Boolean sends everything to
 * audioWidgetExternalLambda5 instead.
 */
package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

class AudioWidgetKtExternalSyntheticLambda5(
    public final val scope: CoroutineScope,
    public final val text: String,
    public final val state2: MutableState<Any?>,
    public final val state3: MutableState<Any?>,
    public final val state4: MutableState<Any?>,
    public final val longState5: MutableLongState,
    public final val state6: MutableState<Any?>,
    public final val state7: MutableState<Any?>,
    public final val state8: MutableState<Any?>,
    public final val state9: MutableState<Any?>,
    public final val state10: MutableState<Any?>
) : Function1<Boolean, Any?> {
    /**
     * Keeps the argument order fixed, so the Boolean goes last after longState5 and state6 to
     * state10. Whatever audioWidgetExternalLambda5 returns is handed back unchanged.
     */
    public override operator fun invoke(value: Boolean): Any? {
        return audioWidgetExternalLambda5(
            scope,
            text,
            state2,
            state3,
            state4,
            longState5,
            state6,
            state7,
            state8,
            state9,
            state10,
            value
        )
    }
}
