/*
 * Places a season's name-and-level badge in a full-width FlowRow with Center horizontal
 * arrangement, so the pieces stay centered and wrap onto a new line when too wide.
 */
package com.quatarel.tellme.featureGrammar.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quatarel.tellme.featureGrammar.domain.model.list.GetGrammarSeasonModel

@Composable
internal fun GrammarScreenItemFlowRow(
    data: GetGrammarSeasonModel,
) {
    FlowRow(
        Modifier.fillMaxWidth(),
        Arrangement.Center
    ) {
        GrammarScreenItemBadge(data)
    }
}
