/*
 * Two screen kinds: a profile view and a dashboard view.
 */
package com.quatarel.tellme.featureLeague.presentation.league.dashboard

enum class TypeScreen {
    PROFILE,
    DASHBOARD
}
