/*
 * Holds a badge's achievement, user iteration and claim date, all nullable.
 */
package com.quatarel.tellme.featureLeague.domain.model

data class BadgeModel(
    val achievement: Int?,
    val userIteration: Int?,
    val claimDate: String?
)
