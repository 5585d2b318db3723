/*
 * Defines the fixed set of bottom navigation destinations as singletons. Each one carries a label
 * string resource, two drawable ids for its selected and unselected look, and the BaseRoute of the
 * navigation graph it belongs to. The bar reads these values instead of hard-coding them per tab.
 */
package com.quatarel.tellme.core.presentation.util.helper

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.base.BaseRoute
import com.quatarel.tellme.core.presentation.ui.route.GameGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.GamificationGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.HomeGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.LeagueGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SeasonGraphRoute

/**
 * Because the class is sealed, a when over BottomNavItem can cover the five data objects without
 * an else branch. Adding a sixth object makes every such when incomplete until it handles the new
 * item.
 */
sealed class BottomNavItem(
    @StringRes val title: Int,
    @DrawableRes val imageId: Int,
    @DrawableRes val unselectedImageId: Int,
    val graph: BaseRoute
) {
    /**
     * The data object gets a readable toString and equals, and one shared instance is used
     * wherever Home is referenced.
     */
    data object Home : BottomNavItem(
        R.string.main_label_home,
        R.drawable.img_home,
        R.drawable.img_home_unselected,
        HomeGraphRoute
    )

    data object Season : BottomNavItem(
        R.string.main_label_season,
        R.drawable.img_season,
        R.drawable.img_season_unselected,
        SeasonGraphRoute
    )

    data object Game : BottomNavItem(
        R.string.main_label_game,
        R.drawable.img_joystick,
        R.drawable.img_joystick_unselected,
        GameGraphRoute
    )

    data object Gamification : BottomNavItem(
        R.string.main_label_gamification,
        R.drawable.img_chest,
        R.drawable.img_chest_unselected,
        GamificationGraphRoute
    )

    data object League : BottomNavItem(
        R.string.main_label_league,
        R.drawable.img_cup,
        R.drawable.img_cup_unselected,
        LeagueGraphRoute
    )
}
