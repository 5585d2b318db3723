/*
 * Shows a season's name as header5 text in the secondary color, a space6-wide gap, then its level
 * as a badge with white text on bgPrimary600. It must be called inside a FlowRow, which handles
 * wrapping.
 */
package com.quatarel.tellme.featureGrammar.presentation

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.quatarel.tellme.core.presentation.ui.component.BadgeTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGrammar.domain.model.list.GetGrammarSeasonModel

@Composable
internal fun FlowRowScope.GrammarScreenItemBadge(
    data: GetGrammarSeasonModel,
) {
    // orEmpty turns a null name into blank text instead of failing.
    TextTellMe(
        text = data.name.orEmpty(),
        style = TellMeTheme.typography.header5,
        color = TellMeTheme.colors.textSecondary,
    )
    Spacer(Modifier.width(TellMeTheme.spacing.space6))
    // A null level gives an empty badge, so the badge is never dropped.
    BadgeTellMe(
        text = data.level.orEmpty(),
        textColor = TellMeTheme.colors.textStaticWhite,
        backgroundColor = TellMeTheme.colors.bgPrimary600,
    )
}
