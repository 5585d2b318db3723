/*
 * Declares the splash data source: a fetch keyed by app version and a create call, both suspending
 * and returning DataState.
 */
package com.quatarel.tellme.featureSplash.domain.repository

import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.featureSplash.domain.model.GetSplashDataModel

interface SplashRepo {
    suspend fun getSplash(appVersion:String): DataState<GetSplashDataModel>
    suspend fun createSplash(): DataState<Unit>

}
