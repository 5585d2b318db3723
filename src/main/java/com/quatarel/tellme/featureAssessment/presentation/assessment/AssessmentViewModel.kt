/*
 * Runs a four-stage placement assessment of vocabulary, grammar, listening and speaking as a chain
 * of use-case flows: each stage's successful submit loads the next stage, and the speaking submit
 * stores two completion flags and emits a navigation effect. onEvent is the single entry point
 * from the UI, and the action button is routed by handelActionButtonClick according to the current
 * assessmentPart. Every flow maps Loading, Error and Success onto the loading flag, an error
 * bottom sheet, or new screen state. Stage data lives in private fields beside the UI state, so
 * each submit reads both. A separate audio path plays option URLs with MediaPlayer, feeds waveform
 * amplitudes and playback progress into the state, and runs player setup and teardown one at a
 * time through a single Mutex.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessment

import android.media.MediaPlayer
import android.media.audiofx.Visualizer
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.common.util.helper.log
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentListening
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentSpeaking
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentVocab
import com.quatarel.tellme.featureAssessment.domain.model.GrammarQuestion
import com.quatarel.tellme.featureAssessment.domain.model.Vocab
import com.quatarel.tellme.featureAssessment.domain.model.Word
import com.quatarel.tellme.featureAssessment.domain.useCase.AssessmentUseCase
import com.quatarel.tellme.featureAssessment.presentation.util.helper.AssessmentPart
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Gets the use-case bundle and the user DataStore by injection, and starts from a default
 * AssessmentState held by BaseViewModel.
 */
class AssessmentViewModel @Inject constructor(
    app: App,
    private val assessmentUseCase: AssessmentUseCase,
    private val dataStoreUser: DataStoreUser,
) : BaseViewModel<AssessmentState, AssessmentEffect>(
    app = app,
    initialState = AssessmentState(),
) {

    /**
     * Guards mediaPlayer and visualizer during playAudio's setup and stopAudio's teardown. Mutex
     * is not reentrant, so code that already holds it must not call stopAudio.
     */
    private val mediaPlayerMutex = Mutex()


    fun onEvent(event: AssessmentEvent) {
        when (event) {
            // Resets the UI state before loading the first vocabulary part. clearState touches
            // only the state object, so the private stage fields below keep whatever values they
            // had.
            AssessmentEvent.Start -> {
                clearState()
                getAssessmentVocab()
            }

            AssessmentEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }

            // Clears the playing marker and advances the assessment, then stops playback in a
            // coroutine because stopAudio suspends on the mutex.
            AssessmentEvent.ActionButtonClick -> {
                updateState { copy(playingOptionIndex = null) }
                handelActionButtonClick()
                viewModelScope.launch { stopAudio() }
            }


            // Only clears the playing marker and stops playback; no stage state changes here.
            AssessmentEvent.BackClick -> {
                updateState { copy(playingOptionIndex = null) }
                viewModelScope.launch { stopAudio() }
            }

            is AssessmentEvent.VocabClick -> {
                // isVocabSelectedMatrix is indexed [assessment vocab][vocab row][word], mirroring
                // assessmentVocabList, and the event's three indices pick one cell.
                val clone = uiState.value.isVocabSelectedMatrix.toMutableList()

                // Out-of-range indices are ignored, so a stale click from an earlier vocabulary
                // part cannot throw.
                if (event.assessmentVocabIndex < clone.size &&
                    event.vocabListIndex < clone[event.assessmentVocabIndex].size &&
                    event.vocabIndex < clone[event.assessmentVocabIndex][event.vocabListIndex].size
                ) {

                    // Clone 3 levels deep
                    val newAssessmentLevel = clone[event.assessmentVocabIndex].toMutableList()
                    // Each level on the path to the changed cell is copied, so the lists held by
                    // the previous state are never modified and the new state compares unequal to
                    // the old one.
                    val newVocabSet = newAssessmentLevel[event.vocabListIndex].toMutableList()
                    // The event carries the cell's current value, so the new value is its
                    // negation: a click on a selected word deselects it.
                    newVocabSet[event.vocabIndex] = !event.isSelected
                    newAssessmentLevel[event.vocabListIndex] = newVocabSet
                    clone[event.assessmentVocabIndex] = newAssessmentLevel

                    // The button stays enabled while at least one word anywhere in the matrix is
                    // selected. For example, deselecting the only selected word disables it again.
                    _uiState.update {
                        it.copy(
                            isVocabSelectedMatrix = clone,
                            actionButtonState = it.actionButtonState.copy(
                                buttonStatus = if (isAnyVocabSelected(clone)) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                            )
                        )
                    }
                }
            }

            is AssessmentEvent.GrammarOptionClick -> {
                // Grammar allows one choice. The index replaces any earlier one and enables the
                // button, and saveGrammarAnswer relies on this when it unwraps the index.
                updateState {
                    copy(
                        actionButtonState = actionButtonState.copy(buttonStatus = ButtonStatus.ENABLE),
                        selectedGrammarOptionIndex = event.index
                    )
                }
            }

            is AssessmentEvent.ListeningOptionClick -> {
                // Several options can be selected at once, but the submit sends only the last
                // selected index (see getLastSelectedOptionIndex). event.index must lie within
                // isOptionSelectedList, or the assignment throws IndexOutOfBoundsException.
                val newIsSelected = !event.isSelected
                val clone = uiState.value.isOptionSelectedList.toMutableList()

                clone[event.index] = newIsSelected

                _uiState.update {
                    it.copy(
                        isOptionSelectedList = clone.toList(),
                        actionButtonState = it.actionButtonState.copy(
                            buttonStatus = if (isAnyOptionSelected(clone)) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                        )
                    )
                }
            }

            is AssessmentEvent.SpeakingOptionClick -> {
                // Uses the same toggle as listening. Both stages share optionList and
                // isOptionSelectedList, which getSpeaking rebuilds.
                val newIsSelected = !event.isSelected
                val clone = uiState.value.isOptionSelectedList.toMutableList()

                clone[event.index] = newIsSelected

                _uiState.update {
                    it.copy(
                        isOptionSelectedList = clone.toList(),
                        actionButtonState = it.actionButtonState.copy(
                            buttonStatus = if (isAnyOptionSelected(clone)) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                        )
                    )
                }
            }

            is AssessmentEvent.OnPlayAudio -> {
                // playingOptionIndex is set for every option type, but only AUDIO options start
                // the player.
                updateState { copy(playingOptionIndex = event.optionIndex) }
                if (event.optionType == QuestionOptionType.AUDIO) playAudio(event.option)
            }

            is AssessmentEvent.OnStopAudio -> {
                // Clears the marker for any type; the player is stopped only for AUDIO options.
                updateState { copy(playingOptionIndex = null) }
                if (event.optionType == QuestionOptionType.AUDIO) viewModelScope.launch { stopAudio() }
            }
        }
    }


    // region Loading Screen utils
    override fun showLoading() {
        updateState {
            copy(isLoading = true)
        }
    }

    override fun hideLoading() {
        updateState {
            copy(isLoading = false)
        }
    }

    /**
     * Replaces the whole state with defaults. Private fields such as vocabCurrentPartNumber,
     * grammarAnswers and the lateinit stage data are not touched.
     */
    private fun clearState() {
        updateState {
            AssessmentState()
        }
    }
    // endregion

    // region BottomSheet utils
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState { copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState) }
    }

    /**
     * Only the open flag flips; the previous bottomSheetState stays in the state.
     */
    private fun hideBottomSheet() {
        updateState { copy(isBottomSheetOpen = false) }
    }
    // endregion


    // region Vocab Part Logic

    private lateinit var assessmentVocabList: List<AssessmentVocab>
    /**
     * Tracks the vocabulary part. Trace: it is 1 on the first screen, the first next-part success
     * makes it 2 and the second makes it 3. At 3 the action button submits instead, which gives
     * three vocabulary screens.
     */
    private var vocabCurrentPartNumber: Int = 1

    /**
     * Loads the first vocabulary part. On success it stores the part and builds an all-false
     * selection matrix of the same shape, with the button disabled until a word is picked. For
     * example, one entry with rows of 3 and 2 words gives [[[false,false,false],[false,false]]].
     * assessmentPart is not set here.
     */
    private fun getAssessmentVocab() {
        assessmentUseCase.getVocabUseCase.execute().onEach {
            when (it) {
                DataState.Loading -> {
                    showLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    Log.e("it.message", "it.message : ${it.message}")
                    showBottomSheet(createResErrorBSS(it.message))
                }

                is DataState.Success -> {
                    assessmentVocabList = it.data
                    _uiState.update {
                        it.copy(
                            hintTitle = getString(R.string.assessment_title_vocab),
                            hintDescription = getString(R.string.assessment_desc_vocab),
                            assessmentVocabList = assessmentVocabList,
                            isVocabSelectedMatrix = assessmentVocabList.map {
                                it.vocabList.map {
                                    it.map {
                                        false
                                    }
                                }
                            }, actionButtonState = it.actionButtonState.copy(
                                buttonStatus = ButtonStatus.DISABLE
                            )
                        )
                    }
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the words picked on this screen with the current part number. On success the returned
     * part replaces assessmentVocabList, the counter advances and the matrix is rebuilt all false
     * for the new shape.
     */
    private fun getVocabNextPartUseCase() {
        val matrix = uiState.value.isVocabSelectedMatrix

        // Create a filtered list: keep only selected vocabWords
        val filteredVocabList: List<AssessmentVocab> =
            assessmentVocabList.mapIndexed { i: Int, assessmentVocab: AssessmentVocab ->
                assessmentVocab.copy(
                    vocabList = assessmentVocab.vocabList.mapIndexed { j: Int, vocabWords: List<Vocab> ->
                        vocabWords.mapIndexed { k: Int, vocab: Vocab ->
                            val isSelected = matrix.getOrNull(i)?.getOrNull(j)?.getOrNull(k) ?: false
                            // Cells missing from the matrix count as unselected through getOrNull.
                            // Each kept word is rebuilt as a Vocab holding only the word's id and
                            // name, and rows keep their positions even if they end up empty.
                            // Example: row [a,b,c] with flags [false,true,true] becomes [b,c].
                            if (isSelected) vocab else null
                        }.filterNotNull().map { Vocab(word = Word(id = it.word.id, name = it.word.name)) }
                    })
            }

        assessmentUseCase.getVocabNextPartUseCase.execute(
            currentPartNumber = vocabCurrentPartNumber,
            selectedAssessmentVocabList = filteredVocabList
        ).onEach {
            when (it) {
                DataState.Loading -> {
                    showLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }

                is DataState.Success -> {
                    assessmentVocabList = it.data
                    // The counter rises only after success, so a failed request sends the same
                    // part number again on the next click.
                    vocabCurrentPartNumber++
                    _uiState.update {
                        it.copy(
                            hintTitle = getString(R.string.assessment_title_vocab),
                            hintDescription = getString(R.string.assessment_desc_vocab),
                            assessmentVocabList = assessmentVocabList,
                            isVocabSelectedMatrix = assessmentVocabList.map {
                                it.vocabList.map {
                                    it.map {
                                        false
                                    }
                                }
                            },
                            actionButtonState = it.actionButtonState.copy(
                                buttonStatus = ButtonStatus.DISABLE
                            )
                        )
                    }
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Final vocabulary submit. It filters the selection the same way as getVocabNextPartUseCase
     * but sends no part number, and success moves straight on to grammar.
     */
    private fun submitVocabLastPartUseCase() {
        val matrix = uiState.value.isVocabSelectedMatrix

        // Create a filtered list: keep only selected vocabWords
        val filteredVocabList: List<AssessmentVocab> =
            assessmentVocabList.mapIndexed { i: Int, assessmentVocab: AssessmentVocab ->
                assessmentVocab.copy(
                    vocabList = assessmentVocab.vocabList.mapIndexed { j: Int, vocabWords: List<Vocab> ->
                        vocabWords.mapIndexed { k: Int, vocab: Vocab ->
                            val isSelected = matrix.getOrNull(i)?.getOrNull(j)?.getOrNull(k) ?: false
                            if (isSelected) vocab else null
                        }.filterNotNull().map { Vocab(word = Word(id = it.word.id, name = it.word.name)) }
                    })
            }

        assessmentUseCase.submitVocabLastPartUseCase.execute(
            selectedAssessmentVocabList = filteredVocabList
        ).onEach {
            when (it) {
                DataState.Loading -> {
                    showLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }

                is DataState.Success -> {
                    // The grammar flow sets assessmentPart to GRAMMAR only when its own Success
                    // arrives, so until then assessmentPart keeps its vocabulary value.
                    getGrammar()
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }


    // endregion


    // region Grammar Part Logic

    private lateinit var assessmentGrammarQuestionList: List<GrammarQuestion>
    /**
     * Position of the question on screen within assessmentGrammarQuestionList; reset to 0 each
     * time grammar loads.
     */
    private var currentGrammarQuestionIndex = 0
    /**
     * Cached by showGrammarQuestion, so saveGrammarAnswer reads the options of the question
     * actually shown.
     */
    private lateinit var currentGrammarQuestion: GrammarQuestion
    /**
     * Maps question id to the chosen option's text. A repeated id overwrites the earlier answer,
     * and submitGrammarResult sends the whole map.
     */
    private val grammarAnswers = mutableMapOf<Int, String>()

    /**
     * On success the question list replaces any earlier one, the index restarts at 0, the stage
     * switches to GRAMMAR and the first question is shown with the button disabled.
     * showGrammarQuestion reads index 0, so the list must not be empty.
     */
    private fun getGrammar() {
        assessmentUseCase.getGrammarUseCase.execute().onEach {
            when (it) {
                DataState.Loading -> {
                    showLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }

                is DataState.Success -> {
                    assessmentGrammarQuestionList = it.data
                    currentGrammarQuestionIndex = 0
                    _uiState.update {
                        it.copy(
                            assessmentPart = AssessmentPart.GRAMMAR,
                        )
                    }
                    removeGrammarAnswerState()
                    showGrammarQuestion()
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Submits all collected answers at once; success chains into loading the listening stage.
     */
    private fun submitGrammarResult() {
        log(grammarAnswers)
        assessmentUseCase.submitGrammarResultUseCase.execute(grammarAnswers).onEach {
            when (it) {
                DataState.Loading -> {
                    showLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }

                is DataState.Success -> {
                    getListening()
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    // endregion


    // region Listening Part Logic

    private lateinit var assessmentListening: AssessmentListening

    /**
     * For listening, optionList holds the audio URLs themselves, and the selection list starts all
     * false with one entry per URL.
     */
    private fun getListening() {
        assessmentUseCase.getListeningUseCase.execute().onEach {
            when (it) {
                DataState.Loading -> {
                    showLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }

                is DataState.Success -> {
                    assessmentListening = it.data
                    _uiState.update {
                        it.copy(
                            assessmentPart = AssessmentPart.LISTENING,
                            hintTitle = getString(R.string.assessment_title_listening),
                            hintDescription = getString(R.string.assessment_desc_listening),
                            optionList = assessmentListening.listeningAudioUrlList,
                            isOptionSelectedList = (assessmentListening.listeningAudioUrlList.indices).map {
                                false
                            },
                            actionButtonState = it.actionButtonState.copy(
                                buttonStatus = ButtonStatus.DISABLE
                            )
                        )
                    }
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the position of the last selected option. The button is enabled only when something is
     * selected, so the value is normally 0 or more; with no selection it would be -1.
     */
    private fun submitListeningResult() {
        val selectedOptionPosition = getLastSelectedOptionIndex()
        assessmentUseCase.submitListeningResultUseCase.execute(selectedOptionPosition).onEach {
            when (it) {
                DataState.Loading -> {
                    showLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }

                is DataState.Success -> {
                    getSpeaking()
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    // endregion


    // region Speaking Part Logic

    private lateinit var assessmentSpeaking: AssessmentSpeaking

    /**
     * Reuses optionList and isOptionSelectedList for the speaking options and relabels the action
     * button with the finish text.
     */
    private fun getSpeaking() {
        assessmentUseCase.getSpeakingUseCase.execute().onEach {
            when (it) {
                DataState.Loading -> {
                    showLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }

                is DataState.Success -> {
                    assessmentSpeaking = it.data
                    _uiState.update {
                        it.copy(
                            assessmentPart = AssessmentPart.SPEAKING,
                            hintTitle = getString(R.string.assessment_title_speaking),
                            hintDescription = getString(R.string.assessment_desc_speaking),
                            optionList = assessmentSpeaking.optionList,
                            isOptionSelectedList = (assessmentSpeaking.optionList.indices).map {
                                false
                            },
                            actionButtonState = it.actionButtonState.copy(
                                text = getString(R.string.common_finish),
                                buttonStatus = ButtonStatus.DISABLE
                            )
                        )
                    }
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Final step. On success it sets the two DataStore flags, clears loading and emits NavToResult
     * as the last action.
     */
    private fun submitSpeakingResult() {
        val selectedOptionPosition = getLastSelectedOptionIndex()
        assessmentUseCase.submitSpeakingResultUseCase.execute(selectedOptionPosition).onEach {
            when (it) {
                DataState.Loading -> {
                    showLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(it.message))
                }

                is DataState.Success -> {
                    setChooseLevel()
                    setAssessmentCompleted()
                    hideLoading()
                    sendEffect(AssessmentEffect.NavToResult)
                }
            }
        }.launchIn(viewModelScope)
    }

    // endregion


    // region Helper Methods
    private fun isAnyVocabSelected(matrix: List<List<List<Boolean>>>): Boolean {
        // True as soon as any cell in the three-level matrix is true; an empty matrix gives false.
        return matrix.any { level1 ->
            level1.any { level2 ->
                level2.any { it }
            }
        }
    }

    private fun isAnyOptionSelected(selectedOptionList: List<Boolean>): Boolean {
        return selectedOptionList.any { it }
    }

    /**
     * indexOfLast returns the highest selected position, e.g. [false,true,true] gives 2, and -1
     * when nothing is selected.
     */
    private fun getLastSelectedOptionIndex() = uiState.value.isOptionSelectedList.indexOfLast { it }

    /**
     * Reads assessmentGrammarQuestionList at currentGrammarQuestionIndex, so the index must be in
     * range. It updates the texts and options and leaves the button status to the caller.
     */
    private fun showGrammarQuestion() {
        currentGrammarQuestion = assessmentGrammarQuestionList[currentGrammarQuestionIndex]
        _uiState.update {
            it.copy(
                hintTitle = getString(R.string.assessment_title_grammar),
                hintDescription = getString(R.string.assessment_desc_grammar),
                optionList = currentGrammarQuestion.question.options,
                grammarQuestion = currentGrammarQuestion.question.title,
            )
        }

    }

    /**
     * The !! relies on a grammar option having been clicked. The stored value is the option's
     * text, looked up by index in the current question's options.
     */
    private fun saveGrammarAnswer() {
        val selectedOptionIndex = uiState.value.selectedGrammarOptionIndex!!
        val selectedOptionText = currentGrammarQuestion.question.options[selectedOptionIndex]
        grammarAnswers[currentGrammarQuestion.id] = selectedOptionText
    }

    /**
     * Only disables the action button; selectedGrammarOptionIndex keeps its value.
     */
    private fun removeGrammarAnswerState() {
        _uiState.update {
            it.copy(
                actionButtonState = it.actionButtonState.copy(buttonStatus = ButtonStatus.DISABLE),
            )
        }
    }

    /**
     * Dispatches on assessmentPart. Each branch either advances locally within a stage or starts
     * the submit flow whose success loads the next stage.
     */
    private fun handelActionButtonClick() {
        when (uiState.value.assessmentPart) {
            AssessmentPart.VOCABULARY -> {
                // Parts 1 and 2 fetch another part; from 3 on, the selection is submitted as the
                // last part.
                if (vocabCurrentPartNumber <= 2) {
                    getVocabNextPartUseCase()
                } else {
                    submitVocabLastPartUseCase()
                }
            }

            AssessmentPart.GRAMMAR -> {
                // Example with three questions (lastIndex 2): clicks at index 0 and 1 save and
                // advance locally, and the click at index 2 saves and submits all three answers.
                if (currentGrammarQuestionIndex < assessmentGrammarQuestionList.lastIndex) {
                    saveGrammarAnswer()
                    currentGrammarQuestionIndex++
                    removeGrammarAnswerState()
                    showGrammarQuestion()
                } else {
                    saveGrammarAnswer()
                    submitGrammarResult()
                }
            }

            AssessmentPart.LISTENING -> {
                submitListeningResult()
            }

            AssessmentPart.SPEAKING -> {
                submitSpeakingResult()
            }
        }
    }

    /**
     * Both flags are written only from submitSpeakingResult's success path, before the navigation
     * effect.
     */
    private fun setAssessmentCompleted() {
        dataStoreUser.setValue(key = "is_assessment_completed", value = true)
    }

    private fun setChooseLevel() {
        dataStoreUser.setValue(key = "is_choose_level", value = true)
    }

    // endregion


    // region Audio Logic
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Created in setupVisualizer once playback starts; disabled and released by stopAudio.
     */
    private var visualizer: Visualizer? = null
    /**
     * Loop that pushes playback progress; cancelled and cleared by stopAudio.
     */
    private var progressJob: Job? = null


    /**
     * Plays one URL: any current playback is stopped first, then a new MediaPlayer is prepared
     * asynchronously under the mutex. stopAudio runs before the locked block because it takes the
     * same non-reentrant mutex. onCompletion runs after the automatic stop at the end of the
     * track.
     */
    private fun playAudio(
        audioUri: String,
        onCompletion: () -> Unit = {},
    ) {
        viewModelScope.launch {
            stopAudio()

            _uiState.update {
                it.copy(isLoadingAudio = true)
            }

            mediaPlayerMutex.withLock {
                // Releases anything another playAudio call stored between stopAudio and this lock;
                // runCatching absorbs errors from an object that was already released.
                mediaPlayer?.runCatching { release() }
                visualizer?.runCatching { release() }
                val player = MediaPlayer()
                try {
                    player.apply {
                        setDataSource(audioUri)
                        prepareAsync()
                        // Playback, the visualizer and the progress loop all start only once
                        // preparation finishes. isLoadingAudio stays true until then.
                        setOnPreparedListener {
                            start()
                            _uiState.update { it.copy(isLoadingAudio = false, isPlaying = true) }
                            setupVisualizer()
                            startProgressUpdates()
                        }
                        // The listener is not a suspend context, so it launches a coroutine to
                        // take the mutex inside stopAudio.
                        setOnCompletionListener {
                            viewModelScope.launch {
                                stopAudio()
                                onCompletion()
                            }
                        }
                    }
                } catch (e: Exception) {
                    Log.e("MediaPlayer", "Error playing audio: ${e.message}")
                    // setDataSource or prepareAsync can throw on a bad URL or player state. The
                    // audio spinner and playing marker are then cleared so that no option shows as
                    // playing.
                    _uiState.update { it.copy(isLoadingAudio = false, playingOptionIndex = null) }
                }
                mediaPlayer = player
            }
        }
    }

    /**
     * Attaches a Visualizer to the player's audio session. A null or 0 session id is logged and
     * skipped. A constructor failure, for example without the record-audio permission, is caught
     * and logged, and playback then continues without amplitudes.
     */
    private fun setupVisualizer() {
        try {
            val audioSessionId = mediaPlayer?.audioSessionId

            if (audioSessionId != null && audioSessionId != 0) {
                visualizer = Visualizer(audioSessionId).apply {
                    captureSize = Visualizer.getCaptureSizeRange()[1] // Get maximum capture size

                    // Registered at the maximum capture rate with waveform capture on and FFT
                    // capture off, so only onWaveFormDataCapture receives data.
                    setDataCaptureListener(object : Visualizer.OnDataCaptureListener {
                        override fun onWaveFormDataCapture(
                            visualizer: Visualizer?,
                            waveform: ByteArray?,
                            samplingRate: Int,
                        ) {
                            waveform?.let {
                                val amplitude = calculateAmplitude(it)

                                // Each capture appends one amplitude to a fresh copy of the
                                // current list. The list grows for as long as playback lasts and
                                // is emptied only by stopAudio.
                                val newAmplitudes = mutableListOf<Int>()

                                uiState.value.amplitudes?.let {
                                    newAmplitudes.addAll(it)
                                }

                                newAmplitudes.add(amplitude)

                                _uiState.update {
                                    it.copy(amplitudes = newAmplitudes)
                                }
                                Log.e("Visualizer", "amplitudes: $newAmplitudes")
                                Log.e("Visualizer", "amplitude = amplitudes: ${uiState.value.amplitudes}")
                            }
                        }

                        override fun onFftDataCapture(
                            visualizer: Visualizer?,
                            fft: ByteArray?,
                            samplingRate: Int,
                        ) {
                            // Not used
                        }
                    }, Visualizer.getMaxCaptureRate(), true, false)

                    enabled = true
                }
            } else {
                Log.e("Visualizer", "Audio session ID not valid")
            }
        } catch (e: Exception) {
            Log.e("Visualizer", "Error setting up visualizer: ${e.message}")
        }
    }

    // Peak distance from the centre of the unsigned 8-bit waveform
    private fun calculateAmplitude(waveform: ByteArray): Int {
        var amplitude = 0

        // Samples are unsigned and centred on 128. Silence gives 0, and an empty array gives 0.
        for (b in waveform) {
            // Masking with 0xFF reads the byte as 0..255 before centring. Byte 0 gives |0-128| =
            // 128, byte -1 gives |255-128| = 127 and byte -128 gives 0, so results range from 0 to
            // 128.
            amplitude = maxOf(amplitude, kotlin.math.abs((b.toInt() and 0xFF) - 128))
        }

        return amplitude
    }

    /**
     * Polls the player every 200 ms on Main while it reports playing. Progress is the fraction
     * played, e.g. 30000 ms of 120000 ms gives 0.25. Any earlier loop is cancelled first, so only
     * one loop runs.
     */
    private fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = viewModelScope.launch(Dispatchers.Main) {
            try {
                // The loop ends on its own when playback stops or stopAudio clears mediaPlayer.
                // Querying a released player throws IllegalStateException, which is caught and
                // logged.
                while (mediaPlayer?.isPlaying == true) {
                    val current = mediaPlayer?.currentPosition?.toFloat() ?: 0f
                    val total = mediaPlayer?.duration?.toFloat() ?: 0f
                    if (total > 0) { // Avoid division by zero
                        _uiState.update {
                            it.copy(progress = current / total)
                        }
                    }
                    delay(200)
                }
            } catch (e: IllegalStateException) {
                Log.e("startProgressUpdatesERROR", e.message.toString())
            }
        }
    }

    /**
     * Tears playback down under the mutex: it stops the player if playing, releases and drops it,
     * disables and releases the visualizer and cancels the progress loop. It then resets the audio
     * fields of the state on Main. With nothing playing it only resets those fields.
     */
    private suspend fun stopAudio() = mediaPlayerMutex.withLock {
        Log.d("MediaPlayer", "stopAudio called")
        mediaPlayer?.let { player ->
            player.runCatching {
                if (isPlaying) stop()
                release()
            }.onFailure { Log.e("MediaPlayer", "Error in stopping audio: ${it.message}") }
        }
        // Cleared even when stop or release failed, so the next playAudio starts from a fresh
        // player.
        mediaPlayer = null
        visualizer?.runCatching {
            enabled = false
            release()
        }
        visualizer = null
        progressJob?.cancel()
        progressJob = null
        // The state reset runs on Main whichever dispatcher the caller used.
        withContext(Dispatchers.Main) {
            _uiState.update {
                it.copy(
                    isPlaying = false,
                    isLoadingAudio = false,
                    progress = 0f,
                    amplitudes = emptyList()
                )
            }
        }
    }


    /**
     * Releases both native objects directly, outside the mutex; progressJob belongs to
     * viewModelScope, which clearing the ViewModel cancels.
     */
    override fun onCleared() {
        super.onCleared()
        visualizer?.runCatching { release() }
        mediaPlayer?.runCatching { release() }
    }

    // endregion
}
