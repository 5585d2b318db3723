/*
 * Loads grammar levels from a use-case flow into screen state and lets the user filter them or
 * unlock a level through a bottom sheet. Start runs getGrammarLevels, whose Success keeps the full
 * list in grammarLevels and publishes it with the filter reset to index 0. FilterClick derives the
 * shown list from that kept list. Tapping a level that is not purchased opens an unlock sheet
 * whose solid button runs purchaseGrammarLevel, and a successful purchase reloads the list. Each
 * Loading, Error and Success step toggles isLoading and may open a bottom sheet.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarLeves

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureGlossary.domain.model.GrammarLevel
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class GrammarLevelsViewModel @Inject constructor(
    app: App,
    private val glossaryUseCase: GlossaryUseCase,
) : BaseViewModel<GrammarLevelsState, GrammarLevelsEffect>(app, GrammarLevelsState()) {

    /**
     * Full unfiltered list from the last Success; null until then. FilterClick ignores taps
     * until the first load succeeds.
     */
    private var grammarLevels: List<GrammarLevel>? = null

    /**
     * Single entry point for UI events; each branch either updates state, starts a flow or sends a
     * one-off effect.
     */
    fun onEvent(event: GrammarLevelsEvent) {
        when (event) {
            is GrammarLevelsEvent.Start -> getGrammarLevels()
            GrammarLevelsEvent.BottomSheetDismiss -> hideBottomSheet()
            GrammarLevelsEvent.BackClick -> sendEffect(GrammarLevelsEffect.NavBack)
            is GrammarLevelsEvent.BookmarkClick -> sendEffect(GrammarLevelsEffect.BookmarkClick)
            is GrammarLevelsEvent.OnItemClick -> {
                val level = event.grammarLevel
                // Only a level with purchased == true skips the sheet; a null item, or purchased
                // false or null, shows the unlock sheet.
                if (level?.purchased == true) {
                    println(level.level + " surface")
                } else {
                    val bs = BottomSheetState(
                        title = getString(R.string.unlock_this_category),
                        imageId = R.drawable.img_key,
                        description = getString(R.string.unlock_category_desc, 100),
                        solidButtonText = getString(R.string.unlock_price_dialog, 100),
                        strokeButtonText = getString(R.string.maybe_later),
                        onSolidClick = { purchaseGrammarLevel(event.grammarLevel?.level ?: "") }
                    )

                    // Opens the sheet the same way showBottomSheet does, setting the open flag and
                    // the sheet content together.
                    _uiState.update {
                        it.copy(
                            isBottomSheetOpen = true,
                            bottomSheetState = bs
                        )
                    }
                }
            }

            is GrammarLevelsEvent.FilterClick -> {
                // Returning here means filter taps do nothing while the list is still loading or
                // after a failed load.
                val levels = grammarLevels ?: return
                _uiState.update {
                    it.copy(
                        selectedFilterIndex = event.index,
                        grammarLevels = when (event.index) {
                            0 -> levels
                            1 -> levels.filter { it.status?.name == "LEARNED" }
                            else -> levels.filter {
                                it.level == event.filterName
                            }
                        }
                    )
                }
            }


        }
    }

    /**
     * Each call starts a new collection bound to viewModelScope, which is cancelled when the
     * ViewModel is cleared.
     */
    private fun getGrammarLevels(isForceRefresh: Boolean = false) {
        glossaryUseCase.getGrammarLevelsUseCase.execute(isForceRefresh)
            .onEach { dataState ->
                when (dataState) {
                    DataState.Loading -> showLoading()
                    is DataState.Error -> {
                        hideLoading()
                        // The error sheet is built from the message carried by the Error state.
                        showBottomSheet(createResErrorBSS(dataState.message))
                    }
                    is DataState.Success -> {
                        // The full list is stored before the state update so that later
                        // FilterClick events filter from it.
                        grammarLevels = dataState.data
                        _uiState.update {
                            it.copy(
                                selectedFilterIndex = 0,
                                grammarLevels = grammarLevels!!
                            )
                        }
                        hideLoading()
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Runs only from the unlock sheet's solid button, with the tapped level's level string as its
     * argument.
     */
    private fun purchaseGrammarLevel(text: String) {
        glossaryUseCase.purchaseGrammarLevelUseCase.execute(text)
            .onEach { dataState ->
                when (dataState) {
                    DataState.Loading -> showLoading()
                    is DataState.Error -> {
                        hideLoading()
                        // 400 means the user lacks coins for this purchase
                        if (dataState.code == 400) {
                            // On a 400 error, the solid button of this sheet sends NavBilling
                            // instead of retrying the purchase.
                            val bs = BottomSheetState(
                                false,
                                R.drawable.img_art_coin,
                                "",
                                description = getString(R.string.uh_oh_not_enough_coins_to_purchase_this_section),
                                onSolidClick = { sendEffect(GrammarLevelsEffect.NavBilling) },
                                solidButtonText = getString(R.string.buy),
                            )
                            showBottomSheet(bottomSheetState = bs)
                        } else {

                            showBottomSheet(createResErrorBSS(dataState.message))
                        }
                    }
                    is DataState.Success -> {
                        // Reloading rebuilds the list with its new purchased flags and also resets
                        // the filter to index 0.
                        getGrammarLevels()
                        hideLoading()
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState {
            copy(
                isBottomSheetOpen = true,
                bottomSheetState = bottomSheetState
            )
        }
    }

    /**
     * Only the open flag is cleared; the last bottomSheetState stays in state until another sheet
     * replaces it.
     */
    private fun hideBottomSheet() {
        updateState {
            copy(
                isBottomSheetOpen = false,
            )
        }
    }
}
