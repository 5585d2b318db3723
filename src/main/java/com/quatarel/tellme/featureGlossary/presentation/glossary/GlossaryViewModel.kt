package com.quatarel.tellme.featureGlossary.presentation.glossary

import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.util.helper.ToastDuration
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel for managing the state and logic of the Glossary screen.
 *
 * This ViewModel handles the retrieval, loading, and display of glossary data and locked section messages,
 * along with managing the UI state and events.
 *
 * @param app The application instance for context-related operations.
 * @param glossaryUseCase The use case for fetching glossary data.
 */
class GlossaryViewModel @Inject constructor(
    app: App,
    private val glossaryUseCase: GlossaryUseCase,
) : BaseViewModel<GlossaryState, GlossaryEffect>(
    app = app,
    initialState = GlossaryState()
) {

    // ------------------------------------------------------------------
    //                          Event Handlers
    // ------------------------------------------------------------------
    fun onEvent(event: GlossaryEvent) {
        when (event) {
            // Each Start launches a new collection of the glossary flow in viewModelScope, so
            // sending Start twice runs two collectors that both write generalGlossary and the
            // loading flag.
            GlossaryEvent.Start -> {// Fetch glossary data when the screen initially loads
                getGeneralGlossary()
                // Each description is part 1, then " 5 ", then part 2; the spaces keep the number
                // apart from the resource text.
                var desc2 = getString(R.string.glossary_desc_option_lock_part_1)
                desc2 += " 5 "
                desc2 += getString(R.string.glossary_desc_option_lock_part_2)

                var desc3 = getString(R.string.glossary_desc_option_lock_part_1)
                desc3 += " 5 "
                desc3 += getString(R.string.glossary_desc_option_lock_part_2)
                // The click handlers below read these flags, so with these values only Vocabulary
                // and Grammar open; the other four show the locked toast. Listening and Idioms
                // get no description here, and Vocabulary and Grammar show topic counts instead.
                _uiState.update {
                    it.copy(
                        isVocabularyOptionLock = false,
                        isGrammarOptionLock = false,
                        isSpeakingOptionLock = true,
                        isWritingOptionLock = true,

                        isListeningOptionLock = true,
                        isIdiomsOptionLock = true,

                    speakingOptionDescription =desc2,
                    writingOptionDescription = desc3,
                    )
                }
            }
            GlossaryEvent.BackClick -> sendEffect(GlossaryEffect.NavBack)
            GlossaryEvent.GrammarClick -> {
                // Each click handler reads the lock flag at click time, so it follows whatever
                // Start last wrote.
                if (uiState.value.isGrammarOptionLock) showLockedSectionToast(getString(R.string.glossary_option_lock_toast))
                else sendEffect(GlossaryEffect.NavToGrammar)
            }
            GlossaryEvent.IdiomsClick -> {
                if (uiState.value.isIdiomsOptionLock) showLockedSectionToast(getString(R.string.glossary_option_lock_toast))
                else Toast.makeText(app, "IdiomsClick", Toast.LENGTH_SHORT).show()
            }
            GlossaryEvent.VocabularyClick -> {
                if (uiState.value.isVocabularyOptionLock) showLockedSectionToast(getString(R.string.glossary_option_lock_toast))
                else sendEffect(GlossaryEffect.NavToVocabulary)
            }
            GlossaryEvent.SpeakingClick -> {
                if (uiState.value.isSpeakingOptionLock) showLockedSectionToast(getString(R.string.glossary_option_lock_toast))
                else Toast.makeText(app, "SpeakingClick", Toast.LENGTH_SHORT).show()
            }
            GlossaryEvent.WritingClick -> {
                if (uiState.value.isWritingOptionLock) showLockedSectionToast(getString(R.string.glossary_option_lock_toast))
                else Toast.makeText(app, "WritingClick", Toast.LENGTH_SHORT).show()
            }
            GlossaryEvent.ListeningClick -> {
                if (uiState.value.isListeningOptionLock) showLockedSectionToast(getString(R.string.glossary_option_lock_toast))
                else Toast.makeText(app, "ListeningClick", Toast.LENGTH_SHORT).show()
            }
            GlossaryEvent.BottomSheetDismiss -> hideBottomSheet()
        }
    }

    // ------------------------------------------------------------------
    //                          Visibility Functions
    // ------------------------------------------------------------------

    /**
     * Updates the UI state to show loading indicators.
     */
    override fun showLoading() = updateState {
        copy(isLoading = true)
    }

    /**
     * Updates the UI state to hide loading indicators.
     */
    override fun hideLoading() = updateState {
        copy(isLoading = false)
    }

    /**
     * Updates the UI state to show a toast with the provided toast state, unless one is already visible.
     * Automatically hides the toast after a short delay of 3 seconds.
     *
     * @param toastState The state of the toast to be displayed.
     */
    private fun showToast(toastState: ToastState) {
        viewModelScope.launch {
            // The check runs inside the coroutine, so a toast requested while one is showing is
            // dropped, not queued; a second locked-section click within 3 s shows nothing new.
            if (uiState.value.isToastVisible) return@launch
            updateState { copy(isToastVisible = true, toastState = toastState) }
            // This is the only place that clears isToastVisible, so no other toast can appear
            // until this delay ends.
            delay(ToastDuration.DURATION_3_SECONDS)
            hideToast()
        }
    }

    /**
     * Hides the toast notification in the UI.
     */
    private fun hideToast() = updateState { copy(isToastVisible = false) }

    /**
     * Displays a toast indicating that a section of the glossary is locked.
     *
     * @param lockReason The reason why the section is locked.
     */
    private fun showLockedSectionToast(lockReason: String) = showToast(
        ToastState(
            type = ToastState.TOAST_TYPE_WARNING,
            title = getString(R.string.glossary_title_toast_locked_section),
            description = lockReason
        )
    )

    /**
     * Retrieves the general glossary from the use case and updates the ViewModel state accordingly.
     * Handles success, error, and loading states during the process.
     */
    private fun getGeneralGlossary() {
        // launchIn ties the collection to viewModelScope, so it is cancelled when the ViewModel is
        // cleared.
        glossaryUseCase.getGeneralGlossaryUseCase.execute().onEach { state ->
            when (state) {
                is DataState.Loading -> showLoading()
                is DataState.Success -> {
                    _uiState.update { it.copy(generalGlossary = state.data) }
                    // This delay suspends the onEach collector, so the loader stays up at least
                    // 1.5 s after data arrives, and any later emission is handled only after it
                    // ends.
                    delay(1500)
                    hideLoading()
                }
                is DataState.Error -> {
                    // Loading is cleared before the sheet opens, so the error path, like the
                    // success path, ends with isLoading false.
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Opens the bottom sheet with the given state.
     *
     * @param bottomSheetState The state of the bottom sheet to be shown.
     */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) = updateState {
        copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState)
    }

    /**
     * Closes the bottom sheet.
     */
    private fun hideBottomSheet() = updateState {
        // Only the open flag is reset; bottomSheetState keeps the last error until the next
        // showBottomSheet replaces it.
        copy(isBottomSheetOpen = false)
    }
}
