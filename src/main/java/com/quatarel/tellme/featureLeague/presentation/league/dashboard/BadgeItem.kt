package com.quatarel.tellme.featureLeague.presentation.league.dashboard

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.component.typeAchievement

/**
 * One earned badge of the dashboard's achievements row, drawn with its "on" image; a null id
 * falls back like any unknown id in typeAchievement.
 */
@Composable
internal fun BadgeItem(
    badge: Int?,
    modifier: Modifier = Modifier
) {
    CustomImage(
        modifier = modifier.size(64.dp),
        resId = typeAchievement(badge ?: 0, isOn = true),
        contentScale = ContentScale.Fit
    )
}

/**
 * Stands in the achievements row while the user has no badge.
 */
@Composable
internal fun EmptyBadgeItem() {
    TextTellMe(
        text = stringResource(R.string.no_achievement_yet),
        color = TellMeTheme.colors.textSubtitle2,
        style = TellMeTheme.typography.label3
    )
}
