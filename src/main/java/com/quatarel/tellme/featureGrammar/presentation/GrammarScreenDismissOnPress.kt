/*
 * Awaits one pointer event and, if any pointer in it is pressed, sends OnGuidanceDismiss and
 * consumes those down changes; each call handles a single event.
 */
package com.quatarel.tellme.featureGrammar.presentation

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.consumeDownChange
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarEvent

internal suspend fun AwaitPointerEventScope.awaitGuidanceDismiss(
    onEvent: (GrammarEvent) -> Unit,
) {
    // The Initial pass reaches parents before children, so consuming here keeps children from
    // acting on the same press.
    val event = awaitPointerEvent(PointerEventPass.Initial)
    if (event.changes.any { it.pressed }) {
        onEvent(GrammarEvent.OnGuidanceDismiss)
        // Consume the down changes of the press that dismissed the guidance.
        event.changes.forEach { it.consumeDownChange() }
    }
}
