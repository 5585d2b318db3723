/*
 * Plain data holder; every field except avatarUrl has a default, so callers must always pass
 * avatarUrl, even as null.
 */
package com.quatarel.tellme.featureLeague.domain.model

data class UserRankModel(
    val id: Int? = null,
    val firstName: String? = null,
    val lastName: String? = null,
    val avatarUrl: String?,
    val currentXp: Int? = null,
    val rank: Int? = null,
    val overallLevel: Int? = null,
    val joinedAt: String? = null,
    val isYou: Boolean = false
)
