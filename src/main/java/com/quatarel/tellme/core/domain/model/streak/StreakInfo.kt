/*
 * Pairs a day's name with the streak status to show for that day.
 */
package com.quatarel.tellme.core.domain.model.streak

import com.quatarel.tellme.core.data.util.helper.StreakStatus

data class StreakInfo(
    val dayName: String,
    val status: StreakStatus,
)
