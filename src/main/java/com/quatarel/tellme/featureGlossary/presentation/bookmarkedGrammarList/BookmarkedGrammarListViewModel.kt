/*
 * Loads the bookmarked grammars on each Start event and keeps the unfiltered result in a private
 * field, so filter clicks can recompute the visible list without reloading. The use case flow
 * reports loading, success and error. These drive the loading flag, the list and an error bottom
 * sheet, while back clicks go out as a one-shot effect.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedGrammarList

import androidx.lifecycle.viewModelScope

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.question.Grammar
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@HiltViewModel
class BookmarkedGrammarListViewModel @Inject constructor(
    app: App,
    private val glossaryUseCase: GlossaryUseCase
): BaseViewModel<BookmarkedGrammarListState, BookmarkedGrammarListEffect>(app, BookmarkedGrammarListState()) {

    /**
     * Unfiltered result of the last successful load, and null until then. Filters always derive
     * from this, never from the already filtered uiState.grammars, so switching filters does not
     * narrow the list cumulatively.
     */
    private var grammarLevels: List<Grammar>? = null

    fun onEvent(event: BookmarkedGrammarListEvent){
        when (event) {
            is BookmarkedGrammarListEvent.Start -> {
                getBookmarkedGrammarList()
            }
            is BookmarkedGrammarListEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }
            is BookmarkedGrammarListEvent.BackClick -> {
                sendEffect(BookmarkedGrammarListEffect.NavBack)
            }
            is BookmarkedGrammarListEvent.FilterClick -> {
                _uiState.update { state ->
                    state.copy(
                        selectedFilterIndex = event.index,
                        // 0: all, 1: learned only, otherwise: by level tag
                        grammars = when (event.index) {
                            // Before a completed load the list is still null, and every filter
                            // shows an empty list.
                            0 -> grammarLevels.orEmpty()
                            // Example: for three grammars whose statuses are LEARNED, null and
                            // another value, only the first survives; a null status is excluded
                            // because the safe call yields null.
                            1 -> grammarLevels.orEmpty().filter { it.status?.name == "LEARNED" }
                            else -> grammarLevels.orEmpty().filter { it.level == event.filterName }
                        }
                    )
                }
            }
        }
    }

    private fun getBookmarkedGrammarList(){
        // Each call starts a new collection in viewModelScope, and that collection is cancelled
        // when the view model is cleared.
        glossaryUseCase.getBookmarkedGrammarListUseCase.execute()
            .onEach { dataState ->
                when (dataState) {
                    is DataState.Loading -> showLoading()
                    is DataState.Success -> {
                        // A fresh load shows the full list again and resets selectedFilterIndex
                        // to match.
                        grammarLevels = dataState.data
                        // The field is assigned before this update, so a later FilterClick filters
                        // the same data shown here.
                        _uiState.update { state ->
                            state.copy(
                                selectedFilterIndex = 0,
                                grammars = grammarLevels!!
                            )
                        }
                        hideLoading()
                    }
                    is DataState.Error -> {
                        // The previous list and grammarLevels stay untouched, so filters keep
                        // working on the last successful data.
                        hideLoading()
                        showBottomSheet(createResErrorBSS(dataState.message))
                    }
                }
            }.launchIn(viewModelScope)
    }

    override fun showLoading() = updateState { copy(isLoading = true) }

    override fun hideLoading() = updateState { copy(isLoading =  false) }

    private fun showBottomSheet(bottomSheetState: BottomSheetState) =
        updateState {
            copy(
                isBottomSheetOpen = true,
                bottomSheetState = bottomSheetState
            )
        }

    /**
     * Only closes the sheet; bottomSheetState keeps its last content.
     */
    private fun hideBottomSheet() = updateState { copy(isBottomSheetOpen = false) }
}
