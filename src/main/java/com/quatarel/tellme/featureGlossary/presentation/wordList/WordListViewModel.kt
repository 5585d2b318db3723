/*
 * Turns screen events into state for the word list of one category. A Start event sets the title
 * and collects the use case's word-list flow in viewModelScope. That flow's Loading, Success and
 * Error states drive the loading flag, the stored lists and an error bottom sheet. The last
 * successful list is also cached in wordList, so filter taps can rebuild filteredWordList without
 * loading again. Back taps are sent out as a one-shot effect rather than being kept in state.
 */
package com.quatarel.tellme.featureGlossary.presentation.wordList

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.data.util.helper.WordStatus
import com.quatarel.tellme.core.domain.model.word.Word
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

@HiltViewModel
class WordListViewModel @Inject constructor(
    app: App,
    private val glossaryUseCase: GlossaryUseCase,
) : BaseViewModel<WordListState, WordListEffect>(app, WordListState()) {

    /**
     * Holds the list from the most recent Success and stays null until one arrives, which is how
     * FilterClick tells that nothing has loaded yet.
     */
    private var wordList: List<Word>? = null

    fun onEvent(event: WordListEvent) {
        when (event) {
            is WordListEvent.Start -> {
                _uiState.update { it.copy(screenTitle = event.args.screenTitle) }
                // isForceRefresh keeps its default of false on this path, and the flow is
                // collected in viewModelScope, so collection ends when the ViewModel is cleared.
                getWordList(event.args.categoryId)
            }

            WordListEvent.BottomSheetDismiss -> hideBottomSheet()
            // Navigation is sent as an effect instead of being stored in uiState.
            WordListEvent.BackClick -> sendEffect(WordListEffect.NavBack)
            is WordListEvent.FilterClick -> {
                val words = wordList ?: return
                _uiState.update {
                    // Filter index 0 shows all words and 1 shows only learned words. Any other
                    // index keeps words whose level tag equals filterName. Taps before a word
                    // list has loaded are ignored.
                    val filteredWordList = when (event.index) {
                        0 -> words
                        1 -> {
                            words.filter { word ->
                                word.status == WordStatus.LEARNED
                            }
                        }

                        else -> {
                            // A word with a null level is looked up as level 0 before its tag is
                            // compared with filterName.
                            words.filter { word ->
                                getLevelTagByLevelNumber(word.level ?: 0) == event.filterName
                            }
                        }
                    }


                    // The index and the filtered list change in the same update, so the selected
                    // tab always matches the list shown, while the full wordList in state is left
                    // untouched.
                    it.copy(
                        selectedFilterIndex = event.index,
                        filteredWordList = filteredWordList
                    )
                }
            }
        }
    }

    /**
     * isForceRefresh is passed unchanged to the use case, which decides what a forced refresh
     * means.
     */
    private fun getWordList(categoryId: Int, isForceRefresh: Boolean = false) {
        glossaryUseCase.getWordListUseCase.execute(categoryId, isForceRefresh).onEach { state ->
            when (state) {
                is DataState.Success -> {
                    // Each Success replaces the cached list and resets filteredWordList to the
                    // full list, and selectedFilterIndex to match.
                    wordList = state.data
                    _uiState.update {
                        it.copy(
                            selectedFilterIndex = 0,
                            wordList = wordList!!,
                            filteredWordList = wordList!!
                        )
                    }
                    // Loading is cleared only after the new lists are in state.
                    hideLoading()
                }

                is DataState.Error -> {
                    // An error ends loading and opens a bottom sheet built from the state's
                    // message by createResErrorBSS.
                    hideLoading()
                    showBottomSheet(bottomSheetState = createResErrorBSS(state.message))
                }

                DataState.Loading -> {
                    showLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * These overrides of the BaseViewModel hooks only switch isLoading and leave the rest of the
     * state as it is.
     */
    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }


    /**
     * The open flag and the sheet content are set in one update, so the sheet never opens with
     * stale content.
     */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState {
            copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState)
        }
    }

    /**
     * Only the open flag is cleared, and bottomSheetState keeps its last value until the next
     * showBottomSheet.
     */
    private fun hideBottomSheet() {
        updateState {
            copy(isBottomSheetOpen = false)
        }
    }

}
