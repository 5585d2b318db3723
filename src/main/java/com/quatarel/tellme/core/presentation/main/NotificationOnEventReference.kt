/*
 * Adapts a NotificationViewModel into a one-argument function that passes each NotificationEvent
 * to the view model's onEvent, keeping the owner class, name and JVM signature as metadata.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureNotification.NotificationViewModel
import com.quatarel.tellme.featureNotification.contract.NotificationEvent
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

// Bound reference to NotificationViewModel.onEvent
private class NotificationOnEventReference(
    receiver: NotificationViewModel
) : FunctionReferenceImpl(
    1,
    receiver,
    NotificationViewModel::class.java,
    "onEvent",
    "onEvent(Lcom/quatarel/tellme/featureNotification/contract/NotificationEvent;)V",
    0
), Function1<NotificationEvent, Unit> {
    /**
     * Casts the stored receiver back to the view model the constructor was given.
     */
    override fun invoke(p0: NotificationEvent) {
        (receiver as NotificationViewModel).onEvent(p0)
    }
}
