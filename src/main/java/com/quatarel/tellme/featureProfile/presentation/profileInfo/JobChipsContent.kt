/*
 * Lays out the filtered jobs as chips in a wrapping, vertically scrolling row, and reports a tap
 * only after the bottom sheet has closed. The caller owns all the state: the list, the current
 * job, the scope and the sheet. Each chip launches a coroutine that first calls onDismiss and then
 * calls onJobClick.
 */
package com.quatarel.tellme.featureProfile.presentation.profileInfo

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.quatarel.tellme.core.domain.model.user.Job
import com.quatarel.tellme.core.presentation.ui.component.ChipTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun JobChipsContent(
    scrollState: ScrollState,
    filteredJobList: MutableState<List<Job>>,
    selectedJob: Job?,
    coroutineScope: CoroutineScope,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onJobClick: (Int, Job) -> Unit,
) {
    FlowRow(
        modifier = Modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(top = TellMeTheme.spacing.space4),
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
        maxItemsInEachRow = Int.MAX_VALUE,
    ) {
        // The index passed to onJobClick is the job's position within the filtered list, so it can
        // differ from its position in any unfiltered list.
        filteredJobList.value.forEachIndexed { index, job ->
            val isSelected = job.title == selectedJob?.title
            ChipTellMe(
                text = job.title,
                selected = isSelected,
                onClick = {
                    // Hide the sheet first, then report the picked job
                    coroutineScope.launch {
                        // hide suspends until the sheet animation finishes; if the scope is
                        // cancelled first, it throws and neither callback below runs.
                        sheetState.hide()
                        onDismiss()
                        onJobClick(index, job)
                    }
                }
            )
        }
    }
}
