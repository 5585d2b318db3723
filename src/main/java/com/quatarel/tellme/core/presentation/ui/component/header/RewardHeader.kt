/*
 * Renders a horizontal row of reward balances (coins, diamonds, hearts and points) or, while
 * loading, a single shimmer bar in their place. The row's modifier is chosen from isLoading, and
 * the badge items are added only when not loading, so the shimmer is drawn by the empty LazyRow
 * itself. Each balance falls back to 0 when count is null and is shown through
 * formatNumberCompact. The first three badges share onBadgeClick and the optional plus icon; the
 * points badge takes neither.
 */
package com.quatarel.tellme.core.presentation.ui.component.header

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.domain.model.user.RewardCount
import com.quatarel.tellme.core.presentation.ui.component.BadgeWidget
import com.quatarel.tellme.core.presentation.ui.component.shimmerBrush.ShimmerBrush
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.extension.formatNumberCompact

/**
 * count may be null, which shows zeros rather than hiding the badges; showPlusIcons affects only
 * the trailing icon of the coin, diamond and heart badges.
 */
@Composable
fun RewardHeader(
    count: RewardCount? = null,
    isLoading: Boolean = false,
    showPlusIcons: Boolean = true,
    onBadgeClick: () -> Unit
) {
    // The fixed 30.dp height gives the shimmer background visible area, since the row has no items
    // while loading; otherwise the row wraps its badges' height.
    val headerModifier = if (isLoading)
        Modifier
            .fillMaxWidth()
            .height(30.dp)
            .background(
                brush = ShimmerBrush(),
                shape = RoundedCornerShape(TellMeTheme.spacing.space16)
            )
    else Modifier.fillMaxWidth()

    // Shared start and end padding for the first three badges; the medal badge uses a bare
    // Modifier and asks for hasStartSpace instead.
    val itemModifier = Modifier.padding(start = TellMeTheme.spacing.space4, end = TellMeTheme.spacing.space4)

    LazyRow(
        modifier = headerModifier, verticalAlignment = Alignment.CenterVertically
    ) {
        // No items are added while loading, so only the shimmer background shows.
        if (!isLoading) {
            /* coins */
            item {
                // Balances under 1000 set hasEndSpace, for example 999 gives true and 1000 gives
                // false; a null count counts as 0, so it gives true.
                val isPlus = (count?.coinsCount ?: 0) < 1000
                BadgeWidget(
                    text = (count?.coinsCount ?: 0).formatNumberCompact(),
                    hasEndSpace = isPlus,
                    leadingIconSize = IntSize(24, 24),
                    trailingIconSize = IntSize(12, 12),
                    leadingIconRes = R.drawable.ic_coin_art,
                    trailingIconRes = if (showPlusIcons) R.drawable.img_plus else null,
                    onClick = onBadgeClick,
                    modifier = itemModifier
                )
            }

            /* diamond */
            item {
                val isPlus = (count?.diamondsCount ?: 0) < 1000
                BadgeWidget(
                    text = (count?.diamondsCount ?: 0).formatNumberCompact(),
                    hasEndSpace = isPlus,
                    leadingIconSize = IntSize(24, 24),
                    trailingIconSize = IntSize(12, 12),
                    leadingIconRes = R.drawable.ic_diamond,
                    trailingIconRes = if (showPlusIcons) R.drawable.img_plus else null,
                    onClick = onBadgeClick,
                    modifier = itemModifier
                )
            }

            /* heart */
            item {
                val isPlus = (count?.heartsCount ?: 0) < 1000
                BadgeWidget(
                    text = (count?.heartsCount ?: 0).formatNumberCompact(),
                    hasEndSpace = isPlus,
                    leadingIconSize = IntSize(24, 24),
                    trailingIconSize = IntSize(12, 12),
                    leadingIconRes = R.drawable.ic_heart,
                    trailingIconRes = if (showPlusIcons) R.drawable.img_plus else null,
                    onClick = onBadgeClick,
                    modifier = itemModifier
                )
            }

            /* medal */
            item {
                // Same 1000 threshold as the other badges, but this badge has no trailing icon
                // whatever showPlusIcons is, and its click is not routed to onBadgeClick.
                val isPlus = (count?.pointsCount ?: 0) < 1000
                BadgeWidget(
                    text = (count?.pointsCount ?: 0).formatNumberCompact(),
                    hasEndSpace = isPlus,
                    hasStartSpace = true,
                    leadingIconSize = IntSize(24, 24),
                    leadingIconRes = R.drawable.img_medal,
                    onClick = {},
                    modifier = Modifier
                )
            }
        }
    }
}
