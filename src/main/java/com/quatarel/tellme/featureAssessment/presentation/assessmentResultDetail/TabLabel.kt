/*
 * Draws one tab label from a string resource and styles it by comparing its own index with the
 * shared selected tab index.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessmentResultDetail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

// Content of a level tab: the selected tab is drawn with title color and button style
@Composable
internal fun ColumnScope.TabLabel(
    nameRes: Int,
    index: Int,
    selectedTabIndex: MutableIntState
) {
    // nameRes must be a valid string resource id, because stringResource throws when the id cannot
    // be resolved.
    val name = stringResource(nameRes)
    TextTellMe(
        text = name,
        modifier = Modifier.padding(vertical = 10.dp),
        color = if (index == selectedTabIndex.intValue) {
            TellMeTheme.colors.textTitle
        } else TellMeTheme.colors.textSubtitle2,
        style = if (index == selectedTabIndex.intValue) {
            TellMeTheme.typography.button2
        } else TellMeTheme.typography.label2
    )
}
