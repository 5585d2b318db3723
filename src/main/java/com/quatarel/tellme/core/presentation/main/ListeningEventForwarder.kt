/*
 * Wraps a ListeningViewModel as a (ListeningEvent) -> Unit callback, so screens get a function
 * rather than the view model; each event goes to onEvent.
 */
package com.quatarel.tellme.core.presentation.main

import com.quatarel.tellme.featureLesson.listening.presentation.ListeningViewModel
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEvent

internal class ListeningEventForwarder(
    private val viewModel: ListeningViewModel,
) : (ListeningEvent) -> Unit {

    override fun invoke(event: ListeningEvent) {
        viewModel.onEvent(event)
    }

}
