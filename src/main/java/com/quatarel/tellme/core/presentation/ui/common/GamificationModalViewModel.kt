/*
 * Builds the gamification modal's UI state from a JSON-encoded GamificationModalRoute stored under
 * "routeData" in the saved state, and turns back presses into navigation effects. Property
 * initializers run top to bottom, so args is decoded first, typeFrom is read from it, and init
 * then sorts args.gamificationData by style into streak, progress and completed-reward lists in
 * one state update. onEvent uses only typeFrom and the next app route from CoreUseCase; it never
 * changes the state.
 */
package com.quatarel.tellme.core.presentation.ui.common

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.domain.useCase.CoreUseCase
import com.quatarel.tellme.core.domain.useCase.utilUseCase.AppRoute
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.common.contract.GamificationModalEffect
import com.quatarel.tellme.core.presentation.ui.common.contract.GamificationModalEvent
import com.quatarel.tellme.core.presentation.ui.common.contract.GamificationModalState
import com.quatarel.tellme.core.presentation.ui.route.GamificationModalRoute
import com.quatarel.tellme.core.presentation.ui.route.TypeFrom
import com.quatarel.tellme.core.presentation.util.helper.PlaySoundEffectHelper
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.update
import kotlinx.serialization.json.Json

@HiltViewModel
class GamificationModalViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    app: App,
    private val coreUseCase: CoreUseCase,
    private val dataStoreUser: DataStoreUser
): BaseViewModel<GamificationModalState, GamificationModalEffect>(
    app = app,
    GamificationModalState()
) {
    /**
     * A missing key throws IllegalStateException and malformed JSON makes decodeFromString throw,
     * so in either case the view model fails to construct.
     */
    private val args: GamificationModalRoute = run {
        val jsonString = savedStateHandle.get<String>("routeData")
            ?: throw IllegalStateException("No route data found for key: routeData")
        Json.decodeFromString(GamificationModalRoute.serializer(), jsonString)
    }
    /**
     * Must stay below args, since property initializers run in declaration order.
     */
    private val typeFrom: TypeFrom = args.typeFrom
    init {
        val helper = PlaySoundEffectHelper(dataStoreUser, viewModelScope)
        // Items with style 2 become the streak list; style 4 items feed both progress lists below.
        val streak = args.gamificationData.filter { it.style == 2 }
        val rewards = filterCompletedRewards(args.gamificationData)
        // gamificationDataReward keeps only style 4 items whose current equals target exactly, so
        // current 5 of target 5 is kept, while 4 of 5 and also 6 of 5 are dropped.
        val data4 = args.gamificationData.filter { it.style == 4 }
        // One update sets all lists together, so the UI never sees some lists filled and others
        // still null.
        _uiState.update {
            it.copy(
                playSoundHelper = helper,
                streak = streak,
                gamificationDataProgress = data4,
                gamificationDataReward = data4.filter { data -> data.progress.current == data.progress.target },
                rewards = rewards
            )
        }
    }

    fun onEvent(event: GamificationModalEvent) {
        when (event) {
            GamificationModalEvent.OnBackClick -> {
                // Opened from the splash screen, closing the modal continues startup, so each
                // AppRoute value maps to its own navigation effect instead of a plain back.
                if (typeFrom == TypeFrom.SPLASH) {
                   when(coreUseCase.getNextAppRouteUseCase()) {
                       AppRoute.LANGUAGE_PICKER -> sendEffect(GamificationModalEffect.NavToLanguagePicker)
                       AppRoute.ONBOARDING -> sendEffect(GamificationModalEffect.NavToOnBoarding)
                       AppRoute.AUTH_GRAPH -> sendEffect(GamificationModalEffect.NavToAuthGraph)
                       AppRoute.SETUP_PROFILE -> sendEffect(GamificationModalEffect.NavToSetupProfile)
                       AppRoute.ASSESSMENT_OPTION -> sendEffect(GamificationModalEffect.NavToAssessmentOption)
                       AppRoute.ASSESSMENT_GRAPH -> sendEffect(GamificationModalEffect.NavToAssessmentGraph)
                       AppRoute.PROFILE_INFO -> sendEffect(GamificationModalEffect.NavToProfileInfo)
                       AppRoute.HOME -> sendEffect(GamificationModalEffect.NavToHome)
                   }
                } else {
                    // Any other origin just returns to the previous screen.
                    sendEffect(GamificationModalEffect.NavBack)
                }
            }
        }
    }

    override fun showLoading() {
        TODO("Not yet implemented")
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

}
