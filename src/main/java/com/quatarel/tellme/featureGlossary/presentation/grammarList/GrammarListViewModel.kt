/*
 * Loads the grammar items for one level through the glossary use case and keeps them in a private
 * cache, so the filter chips can refilter locally without another request. The use case flow
 * drives the screen state. Loading raises the loading flag. Success stores the list, resets the
 * filter and shows every item. Error clears loading and opens an error bottom sheet. Filtering
 * reads only the cache, so a FilterClick before the first Success yields an empty list.
 */
package com.quatarel.tellme.featureGlossary.presentation.grammarList

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.helper.WordStatus
import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import javax.inject.Inject

@HiltViewModel
class GrammarListViewModel @Inject constructor(
    app: App,
    private val glossaryUseCase: GlossaryUseCase
) : BaseViewModel<GrammarListState, GrammarListEffect>(app, GrammarListState()) {

    /**
     * Stays null until the first successful load and is the unfiltered source for every filter.
     */
    private var grammarLevels: List<Grammar>? = null

    fun onEvent(event: GrammarListEvent) {
        when (event) {
            is GrammarListEvent.BackClick -> sendEffect(GrammarListEffect.NavBack)
            is GrammarListEvent.BottomSheetDismiss -> hideBottomSheet()
            is GrammarListEvent.FilterClick -> {
                // Index 0 shows all cached items and index 1 keeps learned items. Any other index
                // keeps items whose level equals the event's filterName. For example, index 3 with
                // filterName "A2" keeps only items whose level is "A2".
                _uiState.update { state ->
                    state.copy(
                        selectedFilterIndex = event.index,
                        grammars = when (event.index) {
                            0 -> grammarLevels.orEmpty()
                            // Compares enum names rather than enum values, and items with a null
                            // status never match.
                            1 -> grammarLevels.orEmpty().filter { it.status?.name == WordStatus.LEARNED.name }
                            else -> grammarLevels.orEmpty().filter { it.level == event.filterName }
                        }
                    )
                }
            }
            is GrammarListEvent.Start -> {
                // Uses the default isForceRefresh of false.
                getGrammarList(grammarLevel = event.args.level)
            }
        }
    }

    /**
     * Each call launches a new collection in viewModelScope, which is cancelled when the ViewModel
     * is cleared.
     */
    private fun getGrammarList(grammarLevel: String, isForceRefresh: Boolean = false) {
        glossaryUseCase.getGrammarListUseCase.execute(
            grammarLevel = grammarLevel,
            isForceRefresh = isForceRefresh
        ).onEach { state ->
            when (state) {
                is DataState.Success -> {
                    grammarLevels = state.data
                    // A fresh load shows every item again and resets selectedFilterIndex to match.
                    _uiState.update { it.copy(selectedFilterIndex = 0, grammars = grammarLevels!!) }
                    hideLoading()
                }
                is DataState.Error -> {
                    hideLoading()
                    // Loading is cleared first, so the state never holds an open error sheet
                    // together with the loading flag.
                    showBottomSheet(createResErrorBSS(state.message))
                }
                is DataState.Loading -> showLoading()
            }
        }.launchIn(viewModelScope)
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
     * Only closes the sheet, and bottomSheetState keeps its last content.
     */
    private fun hideBottomSheet() {
        updateState {
            copy(isBottomSheetOpen = false)
        }
    }
}
