/*
 * Declares the suspend calls that spend hearts and fetch the gamification modal, each returning
 * its outcome wrapped in DataState.
 */
package com.quatarel.tellme.core.domain.repo

import com.quatarel.tellme.core.data.remote.dto.RewardCountDataDto
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.gamificationModal.GamificationResponseModalModel

interface CoreRepo {
    suspend fun decreaseHeart(count: Int): DataState<RewardCountDataDto>
    suspend fun gamificationModal(): DataState<GamificationResponseModalModel>
}
