/*
 * Loads the user's bookmarked words into screen state and filters them locally. A Start event sets
 * the title and starts collecting the glossary use-case flow. Each Success result replaces the
 * cached `wordList` and publishes it unfiltered. FilterClick only works on that cache, so it does
 * nothing until the first successful load. Loading results toggle `isLoading`, and errors open a
 * bottom sheet that BottomSheetDismiss closes.
 */
package com.quatarel.tellme.featureGlossary.presentation.bookmarkedWordList

import androidx.lifecycle.viewModelScope

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.helper.WordStatus
import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase

import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class BookmarkedWordListViewModel @Inject constructor(
    app: App,
    private val glossaryUseCase: GlossaryUseCase
) : BaseViewModel<BookmarkedWordListState, BookmarkedWordListEffect>(
    app = app,
    initialState = BookmarkedWordListState()
) {
    //==============================================================================================
    // VARIABLES
    //==============================================================================================

    private var wordList: List<Word>? = null

    //==============================================================================================
    // EVENTS
    //==============================================================================================

    fun onEvent(event: BookmarkedWordListEvent) {
        when (event) {
            is BookmarkedWordListEvent.Start -> {
                _uiState.update { state -> state.copy(screenTitle = event.args.screenTitle) }
                // Each Start launches a new collection in `viewModelScope`. Collections from
                // earlier Start events are not cancelled here.
                getBookmarkedWordList()
            }

            BookmarkedWordListEvent.BottomSheetDismiss -> {
                // Only the open flag changes. `bottomSheetState` keeps its last content until the
                // next `showBottomSheet`.
                hideBottomSheet()
            }

            BookmarkedWordListEvent.BackClick -> {
                sendEffect(BookmarkedWordListEffect.NavBack)
            }

            is BookmarkedWordListEvent.FilterClick -> {
                // The early return ignores filter clicks until a Success result has filled the
                // cache. Filtering always starts from the full cached list, never from the
                // currently shown subset.
                val cachedList = wordList ?: return
                _uiState.update { state ->
                    state.copy(
                        selectedFilterIndex = event.index,
                        wordList = when (event.index) {
                            // Index 0 shows everything and index 1 keeps only LEARNED words. Any
                            // other index compares the word's level tag with `event.filterName`,
                            // and a null level counts as 0. For example, a cache of statuses
                            // [LEARNED, NONE, LEARNED] gives two words at index 1.
                            0 -> cachedList
                            1 -> cachedList.filter { word -> word.status == WordStatus.LEARNED }
                            else -> cachedList.filter { word ->
                                getLevelTagByLevelNumber(word.level ?: 0) == event.filterName
                            }
                        }
                    )
                }
            }
        }
    }

    //==============================================================================================
    // REQUESTS
    //==============================================================================================

    // region [GLOSSARY USE CASE REQUESTS]
    //----------------------------------------------------------------------------------------------

    private fun getBookmarkedWordList() {
        glossaryUseCase.getBookmarkedWordListUseCase.execute()
            .onEach { state ->
                when (state) {
                    is DataState.Success -> {
                        wordList = state.data
                        // Every Success resets `selectedFilterIndex` to 0 and shows the whole
                        // list. A filter picked earlier is therefore dropped whenever the flow
                        // emits again.
                        _uiState.update { previousState -> previousState.copy(selectedFilterIndex = 0, wordList = wordList!!) }
                        hideLoading()
                    }

                    is DataState.Error -> {
                        // Loading is cleared before the error sheet opens, so the spinner is not
                        // left on behind the sheet.
                        hideLoading()
                        // The error message from the data layer is turned into bottom-sheet
                        // content by `createResErrorBSS`.
                        showBottomSheet(createResErrorBSS(state.message))
                    }

                    is DataState.Loading -> {
                        // Loading only sets the flag. The cached list and the shown list stay as
                        // they were until Success replaces them.
                        showLoading()
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    // endregion [GLOSSARY USE CASE REQUESTS]

    //==============================================================================================
    // UPDATING UI STATES
    //==============================================================================================

    // region [SCREEN]
    //----------------------------------------------------------------------------------------------

    override fun showLoading() {
        // These override the base loading hooks and only flip `isLoading` through `updateState`.
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    // endregion [SCREEN]

    // region [BOTTOM SHEET]
    //----------------------------------------------------------------------------------------------

    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        // Content and the open flag are set in one update, so the UI never sees an open sheet with
        // old content.
        updateState {
            copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState)
        }
    }

    private fun hideBottomSheet() {
        updateState { copy(isBottomSheetOpen = false) }
    }

    // endregion [BOTTOM SHEET]
}
