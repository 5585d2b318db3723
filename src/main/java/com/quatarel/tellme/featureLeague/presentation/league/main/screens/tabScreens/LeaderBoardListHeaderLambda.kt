/*
 * Renders a centred heading and a thin divider inside a lazy list item, but only while the state
 * holds a non-empty userRankList. Being a LazyItemScope extension, it can only be called from
 * within a lazy list item's content.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.screens.tabScreens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLeague.presentation.league.main.LeagueState

@Composable
internal fun LazyItemScope.headerItem(uiState: LeagueState) {
    // A null list and an empty list both end here with nothing emitted, so the item shows no
    // heading or divider.
    uiState.userRankList?.let { list ->
        if (list.isNotEmpty()) {
            // fillMaxWidth together with CenterHorizontally centres the heading across the full
            // row width rather than at the start edge.
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Spacer(Modifier.height(TellMeTheme.spacing.space2))
                TextTellMe(
                    text = stringResource(R.string.here_s_where_you_stand),
                    color = TellMeTheme.colors.textPurple,
                    style = TellMeTheme.typography.header5,
                    textAlign = TextAlign.Center,
                )
                // The chained paddings add up: space4 on each side, then space6 above and space4
                // below the 0.5 dp line, inside the full width.
                HorizontalDivider(modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TellMeTheme.spacing.space4)
                    .padding(
                        top = TellMeTheme.spacing.space6,
                        bottom = TellMeTheme.spacing.space4
                    ),
                    thickness = 0.5.dp,
                    color = TellMeTheme.colors.strokeOnBackgroundStroke
                )
            }
        }
    }
}
