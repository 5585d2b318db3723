/*
 * Holds a fixed string identifier for the gamification modal route.
 */
package com.quatarel.tellme.core.presentation.ui.route

object GamificationModalRouteDef {
    const val route = "gamification_modal_route"
}
