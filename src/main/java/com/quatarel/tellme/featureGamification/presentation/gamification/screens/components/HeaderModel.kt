/*
 * Immutable bundle of texts, an image resource id, two colors and an index, passed as headerModel
 * to HeaderGamificationScreens.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification.screens.components

import androidx.compose.ui.graphics.Color

data class HeaderModel(
    val firstText: String,
    val secondText: String,
    val imageId: Int,
    val bgColorHeader: Color,
    val bgBox: Color,
    val titleGoalText: String,
    val countGoalText: String,
    val index: Int,
)
