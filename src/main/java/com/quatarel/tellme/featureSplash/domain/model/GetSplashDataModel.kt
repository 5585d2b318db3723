/*
 * Carries the splash result: whether an update exists, whether it is forced, the latest version,
 * and gamification items that stay null unless given.
 */
package com.quatarel.tellme.featureSplash.domain.model

import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationItemModel

data class GetSplashDataModel(
    val isUpdateAvailable: Boolean?,
    val isForceUpdate: Boolean?,
    val lastVersion: String?,
    val gamification: List<GamificationItemModel>? = null,
    )
