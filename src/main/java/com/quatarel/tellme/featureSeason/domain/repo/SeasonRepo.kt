/*
 * Declares the suspending data source for the user's seasons and the user's data; each call
 * returns a DataState wrapping the result instead of a bare value.
 */
package com.quatarel.tellme.featureSeason.domain.repo

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel

interface SeasonRepo {
    suspend fun getSeasonForUserData(): DataState<List<GetSeasonForUserDataModel>>
    suspend fun getUserData(): DataState<UserData>
}
