/*
 * Adapts a ListeningViewModel into a plain callback that accepts ListeningEvent values.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureLesson.listening.presentation.ListeningViewModel
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEvent

private class MainActivitySeasonGraph12Handler(
    private val listeningViewModel: ListeningViewModel,
) : Function1<ListeningEvent, Unit> {
    /**
     * Forwards each event unchanged to onEvent and returns Unit.
     */
    override fun invoke(event: ListeningEvent): Unit =
        listeningViewModel.onEvent(event)
}
