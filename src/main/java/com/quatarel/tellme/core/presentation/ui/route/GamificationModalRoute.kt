/*
 * Defines a serializable route that carries a list of gamification items and a TypeFrom value to
 * its destination.
 */
package com.quatarel.tellme.core.presentation.ui.route

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel
import com.quatarel.tellme.core.presentation.base.BaseRoute
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization encodes both properties, so GamificationItemModel and TypeFrom must be
 * serializable as well.
 */
@Serializable
data class GamificationModalRoute(
    val gamificationData: List<GamificationItemModel>,
    val typeFrom: TypeFrom,
): BaseRoute
