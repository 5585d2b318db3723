/*
 * Wraps a GamificationModalViewModel as a one-argument function that forwards each
 * GamificationModalEvent to that view model's onEvent, reporting the receiver, owner class, method
 * name and JVM signature as reference metadata.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.core.presentation.ui.common.GamificationModalViewModel
import com.quatarel.tellme.core.presentation.ui.common.contract.GamificationModalEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to GamificationModalViewModel.onEvent
private class GamificationModalOnEventReference(
    receiver: GamificationModalViewModel
) : FunctionReferenceImpl(
    1,
    receiver,
    GamificationModalViewModel::class.java,
    "onEvent",
    "onEvent(Lcom/quatarel/tellme/core/presentation/ui/common/contract/GamificationModalEvent;)V",
    0
), Function1<GamificationModalEvent, Unit> {
    /**
     * The stored receiver is typed as Any, so it is cast back to the view model the constructor
     * was given.
     */
    override fun invoke(p0: GamificationModalEvent) {
        (receiver as GamificationModalViewModel).onEvent(p0)
    }
}
