/*
 * Drives one detail screen that lists either a season's grammar items, a season's vocabulary, the
 * words of a category or the grammars of a level, chosen by the DetailType that arrives with
 * OnStart. Each loader, save and evaluate call collects a DataState flow from a use case in
 * viewModelScope: Loading raises the shared isLoading flag, Error opens an error bottom sheet, and
 * Success writes results into state. Every list is mapped to one common item model stored in data,
 * so saving and rendering work the same for all four kinds. OnStart stores type and seasonId,
 * which the save and evaluate handlers read later. Guidance visibility comes from its own flow,
 * independent of the lists.
 */
package com.quatarel.tellme.featureGrammar.presentation

import android.Manifest
import android.os.Build
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.question.toGrammarSeasonModel
import com.quatarel.tellme.core.domain.model.word.toGrammarSeasonModel
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.util.helper.DetailType
import com.quatarel.tellme.core.presentation.util.helper.PermissionStatus
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.core.presentation.util.helper.hasPermission
import com.quatarel.tellme.featureGlossary.domain.useCase.GlossaryUseCase
import com.quatarel.tellme.featureGrammar.domain.useCase.GrammarUseCase
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarEffect
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarEvent
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import javax.inject.Inject

/**
 * Grammar lists come from grammarUseCase, while plain word and grammar lists come from
 * glossaryUseCase; the initial state is an empty GrammarState.
 */
class GrammarViewModel @Inject constructor(
    app: App,
    private val grammarUseCase: GrammarUseCase,
    private val glossaryUseCase: GlossaryUseCase,
) : BaseViewModel<GrammarState, GrammarEffect>(app, GrammarState()) {

    /**
     * Single entry point for UI events; each branch either updates state synchronously or launches
     * a flow collection that updates state as results arrive.
     */
    fun onEvent(event: GrammarEvent) {
        when (event) {
            GrammarEvent.OnBackClick -> {
                sendEffect(GrammarEffect.NavBack)
            }

            is GrammarEvent.OnStart -> {
                // The arguments are written into state before any loading starts, because
                // OnSaveWord and Evaluate branch on the stored type and seasonId rather than on
                // fresh arguments.
                val type = event.args.type
                val seasonId = event.args.seasonId
                val evaluated = event.args.evaluated
                _uiState.update { it.copy(type = type, seasonId = seasonId, evaluated = evaluated) }
                when (type) {
                    // The season and category ids arrive as a nullable string; null falls back to
                    // 0, so for example "12" loads id 12 while a missing id requests id 0.
                    DetailType.SEASON_VOCAB -> getVocabsSeasonUseCase(seasonId?.toInt() ?: 0)
                    DetailType.SEASON_GRAMMAR -> getGrammarSeasonUseCase(seasonId?.toInt() ?: 0)
                    DetailType.WORD -> getWords(seasonId?.toInt() ?: 0)
                    // For GRAMMAR the same seasonId string is passed as the grammar level, and a
                    // null value becomes an empty string.
                    DetailType.GRAMMAR -> getGrammars(seasonId ?: "")
                }
                // Guidance state is requested on every OnStart, alongside the list load.
                getGuidanceState()
            }

            is GrammarEvent.OnSaveWord -> {
                // The vocabulary and word types both go through saveWordUseCase, the two grammar
                // types through saveGrammarUseCase; with no type stored yet, the else branch
                // ignores the request.
                when (_uiState.value.type) {
                    DetailType.SEASON_VOCAB -> saveWordUseCase(event.id, event.isSaved)
                    DetailType.SEASON_GRAMMAR -> saveGrammarUseCase(event.id, event.isSaved)
                    DetailType.WORD -> saveWordUseCase(event.id, event.isSaved)
                    DetailType.GRAMMAR -> saveGrammarUseCase(event.id, event.isSaved)
                    else -> {}
                }
            }

            is GrammarEvent.Evaluate -> {
                Log.e("progress","progress44 : ")
                // The evaluated flag is recorded for every type, but only the two season types
                // call a backend evaluation, and only when a seasonId was stored by OnStart.
                _uiState.update { it.copy(evaluated = event.evaluated) }
                when (_uiState.value.type) {
                    DetailType.SEASON_VOCAB -> _uiState.value.seasonId?.let {
                        evaluateWordsUseCase(it)
                    }

                    DetailType.SEASON_GRAMMAR -> _uiState.value.seasonId?.let {
                        evaluateGrammarUseCase(it)
                    }

                    // Plain word and grammar lists have no evaluation call, so only the flag
                    // update above applies.
                    DetailType.WORD -> {}
                    DetailType.GRAMMAR -> {}
                    null -> {}
                }
            }

            // Only the open flag is cleared; the last bottomSheetState stays in state until the
            // next sheet replaces it.
            GrammarEvent.BottomSheetDismiss -> hideBottomSheet()

            is GrammarEvent.AudioPermissionResult -> {
                when (event.permissionStatus) {
                    // A granted permission needs no sheet, so nothing changes.
                    PermissionStatus.GRANTED -> {}

                    // The solid button asks the screen to show the system permission dialog again,
                    // while the stroke button's handler does nothing itself.
                    PermissionStatus.NOT_GRANTED -> {
                        showBottomSheet(
                            BottomSheetState(
                                false,
                                imageId = R.drawable.img_speaking,
                                title = getString(R.string.microphone_access_required),
                                description = getString(R.string.microphone_access_description),
                                solidButtonText = getString(R.string.allow_access),
                                strokeButtonText = getString(R.string.not_now),
                                onSolidClick = { sendEffect(GrammarEffect.LaunchAudioPermission) },
                                onStrokeClick = { },
                            )
                        )
                    }

                    // After the user chose not to be asked again, Android no longer shows the
                    // permission dialog, so this sheet offers only a route to the app settings
                    // screen.
                    PermissionStatus.DO_NOT_ASK_AGAIN -> {
                        showBottomSheet(
                            BottomSheetState(
                                false,
                                imageId = R.drawable.img_speaking,
                                title = getString(R.string.enable_microphone_access_to_continue),
                                description = getString(R.string.you_previously_denied_microphone_access_description),
                                solidButtonText = getString(R.string.go_to_settings),
                                onSolidClick = { sendEffect(GrammarEffect.OpenAppSettings) },
                            )
                        )
                    }
                }
            }

            GrammarEvent.OnLaunchAudioPermission -> {
                // The microphone permission is checked on every API level.
                if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
                    sendEffect(GrammarEffect.LaunchAudioPermission)
                }
            }

            is GrammarEvent.OnProgressChange -> {
            }

            // Visibility is turned off only once the dismiss flow emits, not at the moment of the
            // click.
            GrammarEvent.OnGuidanceDismiss -> {
                dismissGuidance()
            }
        }
    }

    /**
     * The result's grammars list may be null, in which case data becomes null; otherwise each item
     * is mapped to the common list model.
     */
    private fun getGrammarSeasonUseCase(seasonId: Int) {
        grammarUseCase.getGrammarSeasonUseCase.execute(seasonId).onEach { state ->
            when (state) {
                is DataState.Error -> {
                    showBottomSheet(createResErrorBSS(state.message))
                    hideLoading()
                }

                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    _uiState.update {
                        it.copy(data = state.data.grammars?.map { grammar ->
                            grammar.toGrammarSeasonModel()
                        })
                    }
                    // Because onEach suspends here, the loading indicator stays up for 1.5 seconds
                    // after data is already in state, and any later emission waits until the delay
                    // ends.
                    delay(1500)
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same pattern as the grammar season loader but without the delay; a null words list leaves
     * data null.
     */
    private fun getVocabsSeasonUseCase(seasonId: Int) {
        grammarUseCase.getVocabSeasonUseCase.execute(seasonId).onEach { state ->
            when (state) {
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }

                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    _uiState.update {
                        it.copy(data = state.data.words?.map { word -> word.toGrammarSeasonModel() })
                    }
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * isForceRefresh defaults to false, and OnStart never passes true, so this screen always uses
     * the use case's default fetch behaviour.
     */
    private fun getWords(categoryId: Int, isForceRefresh: Boolean = false) {
        glossaryUseCase.getWordListUseCase.execute(categoryId = categoryId, isForceRefresh).onEach { state ->
            when (state) {
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }

                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    _uiState.update {
                        it.copy(data = state.data.map { word -> word.toGrammarSeasonModel() })
                    }
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loads the grammars of one level; the level string comes straight from the stored seasonId.
     */
    private fun getGrammars(grammarLevel: String, isForceRefresh: Boolean = false) {
        glossaryUseCase.getGrammarListUseCase.execute(grammarLevel = grammarLevel, isForceRefresh)
            .onEach { state ->
                when (state) {
                    is DataState.Error -> {
                        hideLoading()
                        showBottomSheet(createResErrorBSS(state.message))
                    }

                    DataState.Loading -> showLoading()

                    is DataState.Success -> {
                        _uiState.update {
                            it.copy(data = state.data.map { grammar -> grammar.toGrammarSeasonModel() })
                        }
                        hideLoading()
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * State changes only on Success, so a failed save leaves the item's isSaved flag as it was and
     * shows an error sheet instead.
     */
    private fun saveWordUseCase(wordId: Int, isSave: Boolean) {
        grammarUseCase.saveWordUseCase.execute(wordId, isSave).onEach { state ->
            when (state) {
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }

                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    // Only items with a matching id are copied; for example with data ids [3, 5],
                    // wordId 5 and isSave true, item 5 becomes saved and item 3 is kept as is. A
                    // null list stays null.
                    _uiState.value = _uiState.value.copy(
                        data = _uiState.value.data?.map { word ->
                            if (word.id == wordId) {
                                word.copy(isSaved = isSave)
                            } else {
                                word
                            }
                        }
                    )
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Mirrors saveWordUseCase for grammar items, matching on the same id field of the shared list
     * model.
     */
    private fun saveGrammarUseCase(grammarId: Int, isSave: Boolean) {
        grammarUseCase.saveGrammarUseCase.execute(grammarId, isSave).onEach { state ->
            when (state) {
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }

                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    _uiState.value = _uiState.value.copy(
                        data = _uiState.value.data?.map { grammar ->
                            if (grammar.id == grammarId) {
                                grammar.copy(isSaved = isSave)
                            } else {
                                grammar
                            }
                        }
                    )
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Success only hides the loader; the evaluation result is not written into state.
     */
    private fun evaluateGrammarUseCase(seasonId: String) {
        grammarUseCase.evaluateGrammarUseCase.execute(seasonId).onEach { state ->
            when (state) {
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }

                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same flow handling as evaluateGrammarUseCase, with the evaluation result likewise not kept.
     */
    private fun evaluateWordsUseCase(seasonId: String) {
        Log.e("progress","progress3 : ")
        grammarUseCase.evaluateWordsUseCase.execute(seasonId).onEach { state ->
            when (state) {
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }

                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Each Boolean the guidance flow emits becomes the isGuidanceVisible value.
     */
    private fun getGuidanceState() {
        // Every emission overwrites isGuidanceVisible, so a later emission undoes an earlier dismiss.
        grammarUseCase.getGuidanceStateUseCase.execute().onEach { showGuidance ->
            _uiState.update { currentState ->
                currentState.copy(isGuidanceVisible = showGuidance)
            }
        }.launchIn(viewModelScope)
    }

    private fun dismissGuidance() {
        grammarUseCase.dismissGuidanceUseCase.execute().onEach {
            _uiState.update { currentState ->
                currentState.copy(isGuidanceVisible = false)
            }
        }.launchIn(viewModelScope)
    }

    /**
     * A single flag is shared by every request, so whichever request finishes first clears the
     * indicator even if another is still running.
     */
    override fun showLoading() {
        updateState({ copy(isLoading = true) })
    }

    override fun hideLoading() {
        updateState({ copy(isLoading = false) })
    }

    /**
     * The sheet content is replaced together with the open flag, so the newest error or permission
     * sheet wins over any earlier one.
     */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState({ copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState) })
    }

    private fun hideBottomSheet() {
        updateState({ copy(isBottomSheetOpen = false) })
    }

    /**
     * Only defers to the base class; the flows launched in viewModelScope are cancelled when that
     * scope ends.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
