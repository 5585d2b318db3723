/*
 * Runs a quiz screen: it loads questions, shows them one at a time, grades each answer by question
 * kind and submits the recorded answers at the end. UI events enter through onEvent, which edits
 * the shared QuizState and calls private helpers. The action button has two phases: one press
 * grades the answer, and the next press saves the result and advances. Graded answers collect in
 * answers, and if any are wrong the learner may spend a heart to retry only those before
 * submitting. Audio options play through a MediaPlayer and a Visualizer guarded by one mutex, and
 * these feed progress and waveform amplitudes into the state.
 */
package com.quatarel.tellme.featureQuiz.presentation

import android.media.MediaPlayer
import android.media.audiofx.Visualizer
import android.util.Log
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.QuestionKind
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.RewardCount
import com.quatarel.tellme.core.domain.useCase.CoreUseCase
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.util.helper.UIConstant
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.core.presentation.util.helper.OptionStatus
import com.quatarel.tellme.core.presentation.util.helper.PlaySoundEffectHelper
import com.quatarel.tellme.featureQuiz.data.remote.SubmitQuizRequestBody
import com.quatarel.tellme.featureQuiz.domain.model.QuizQuestion
import com.quatarel.tellme.featureQuiz.domain.model.UserAnswer
import com.quatarel.tellme.featureQuiz.domain.useCase.QuizUseCase
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.math.abs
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
 * Quiz progress lives in private fields alongside the UI state: quiz and currentQuestionIndex pick
 * the question. The lateinit fields must be set by getQuiz or showQuestion before any method that
 * reads them runs.
 */
class QuizViewModel @Inject constructor(
    app: App,
    private val quizUseCase: QuizUseCase,
    private val coreUseCase: CoreUseCase,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<QuizState, QuizEffect>(app, QuizState()) {

    /**
     * Graded answers in the order they were checked, one per question. A true/false question adds
     * its single entry only after its last statement is graded. submitQuiz sends this list.
     */
    private val answers = mutableListOf<UserAnswer>()
    /**
     * Questions from the last successful load. It is replaced by only the wrongly answered
     * questions when a retry is bought. It is lateinit, so no question method may run before
     * getQuiz succeeds.
     */
    private lateinit var quiz: List<QuizQuestion>
    private lateinit var currentQuestion: QuizQuestion
    /**
     * Zero-based position in quiz. currentQuestionNumber in the state is set to this value plus
     * one as each question finishes.
     */
    private var currentQuestionIndex: Int = 0
    /**
     * One flag per question of quiz, false until saveAnswer records a correct result. It is
     * rebuilt as all false whenever quiz is replaced.
     */
    private lateinit var quizResultList: MutableList<Boolean>
    private var quizType = 0
    /**
     * Per-statement results for the current true/false question, sized to its options; index i
     * holds whether statement i was answered right.
     */
    private lateinit var trueFalseAnswerList: MutableList<Boolean>
    /**
     * True while a wrong match-making pair is on screen. Match clicks are ignored until the delay
     * in showMatchMakingErrorAnswer ends.
     */
    private var isMatchMakingErrorVisible = false
    /**
     * Shuffled copies shown on screen for match making. The indexes in UI events refer to these
     * lists, and isMatchMakingAnswerCorrect maps them back to the unshuffled ones.
     */
    private lateinit var shuffledOptionList: List<String>
    private lateinit var shuffledCorrectAnswerList: List<String>
    /**
     * Serialises setup and teardown of mediaPlayer and visualizer between playAudio and stopAudio.
     * A kotlinx Mutex is not reentrant, so stopAudio must not be called while this lock is held.
     */
    private val mediaPlayerMutex = Mutex()
    private var mediaPlayer: MediaPlayer? = null
    private var visualizer: Visualizer? = null
    /**
     * Polling loop that writes playback progress. stopAudio cancels it, and each new start
     * replaces it.
     */
    private var progressJob: Job? = null
    /**
     * Single entry point for UI events. Each branch updates state and may start coroutines in
     * viewModelScope without waiting for them.
     */
    fun onEvent(event: QuizEvent) {
        when (event) {

            is QuizEvent.OnStart -> {
                // Sets the heart counter from the cached reward count, falling back to 0 when none
                // is stored, then starts loading the questions.
                quizType = event.args.quizType
                _uiState.update {
                    it.copy(
                        assetCounter = getHeartsCountFromDataStore() ?: 0,
                        playSoundHelper = PlaySoundEffectHelper(
                            dataStoreUser,
                            viewModelScope
                        )
                    )
                }
                getQuiz(event.args.questionIds, event.args.quizType)
            }

            QuizEvent.OnBackClick -> {
                updateState {
                    copy(
                        playingOptionIndex = null,
                    )
                }

                // currentQuestion is lateinit and stays unset until the first question is shown,
                // so its initialisation is checked before optionsType is read.
                if (::currentQuestion.isInitialized && currentQuestion.optionsType == QuestionOptionType.AUDIO) {
                    // stopAudio suspends and takes the mutex, so it runs in its own coroutine
                    // instead of blocking the event.
                    viewModelScope.launch { stopAudio() }
                }
            }

            QuizEvent.OnCloseClick -> {
                // Navigation is requested before playback is stopped, and the stop runs later in
                // its own coroutine.
                sendEffect(QuizEffect.NavBack)
                updateState {
                    copy(
                        playingOptionIndex = null
                    )
                }
                if (::currentQuestion.isInitialized && currentQuestion.optionsType == QuestionOptionType.AUDIO) {
                    viewModelScope.launch { stopAudio() }
                }

            }

            is QuizEvent.OnSingleChoiceOptionClick -> {
                // Picking any option enables the button, since one choice is enough to grade.
                updateState {
                    copy(
                        selectedSingleChoiceIndex = event.optionIndex
                    )
                }
                enableActionButton()
            }

            is QuizEvent.OnPlayAudio -> {
                // playingOptionIndex is set for every option type, but only audio options start
                // the player. playAudio stops any earlier playback first.
                updateState {
                    copy(
                        playingOptionIndex = event.optionIndex
                    )
                }
                if (event.optionType == QuestionOptionType.AUDIO) {
                    playAudio(event.option)
                }
            }

            is QuizEvent.OnStopAudio -> {
                updateState {
                    copy(
                        playingOptionIndex = null
                    )
                }
                if (event.optionType == QuestionOptionType.AUDIO) {
                    viewModelScope.launch { stopAudio() }
                }
            }

            is QuizEvent.OnMultipleChoiceItemClick -> {
                // Builds the new selection by setting the clicked item to the opposite of the
                // isSelected value the event carries. For example, [false, true, false] with a
                // click on index 2 carrying false becomes [false, true, true].
                val newSelectedMultipleChoiceItems =
                    uiState.value.isMultipleChoiceOptionSelectedList.toMutableList().apply {
                        set(event.index, !event.isSelected)
                    }
                // The button stays enabled only while at least one item is selected. Clearing the
                // last one disables it, which also stops audio.
                if (atLeastOneMultiChoiceItemSelected(newSelectedMultipleChoiceItems)) {
                    enableActionButton()
                } else {
                    disableActionButton()
                }
                updateState {
                    copy(
                        isMultipleChoiceOptionSelectedList = newSelectedMultipleChoiceItems.toList()
                    )
                }
            }

            QuizEvent.OnTrueClick -> {
                // True and false are exclusive, so the other flag is cleared whenever one is set.
                updateState {
                    copy(
                        isTrueSelected = true,
                        isFalseSelected = false
                    )
                }
                enableActionButton()
            }

            QuizEvent.OnFalseClick -> {
                updateState {
                    copy(
                        isTrueSelected = false,
                        isFalseSelected = true
                    )
                }
                enableActionButton()
            }

            QuizEvent.OnBlankIncomplete -> {
                // Blank and arranging screens report completeness themselves; here the view model
                // only toggles the button.
                disableActionButton()
            }

            QuizEvent.OnBlankCompleted -> {
                enableActionButton()
            }

            is QuizEvent.OnMatchMakingOptionClick -> {
                // Clicks made while a wrong pair is displayed are dropped, so the shown pair is
                // not replaced during the delay.
                if (isMatchMakingErrorVisible) return
                updateState {
                    copy(
                        matchMakingOptionIndex = event.optionIndex
                    )
                }
                // Grading waits until both an option and an answer are picked;
                // checkMatchMakingAnswer returns early otherwise.
                checkMatchMakingAnswer()
            }

            is QuizEvent.OnMatchMakingCorrectAnswerClick -> {
                if (isMatchMakingErrorVisible) return
                updateState {
                    copy(
                        matchMakingCorrectAnswerIndex = event.correctAnswerIndex
                    )
                }
                checkMatchMakingAnswer()
            }

            QuizEvent.OnArrangingIncomplete -> {
                disableActionButton()
            }

            QuizEvent.OnArrangingCompleted -> {
                enableActionButton()
            }

            is QuizEvent.OnActionButtonClick -> {
                // Clears the playing marker and runs the two-phase button logic, then stops audio
                // in a coroutine, so grading happens before playback ends.
                updateState { copy(playingOptionIndex = null) }
                handelActionButtonClick()
                viewModelScope.launch { stopAudio() }
            }

            QuizEvent.BottomSheetDismiss -> hideBottomSheet()
        }
    }

    /**
     * Reads the reward count stored as JSON under user_reward_count and returns its heartsCount.
     * It returns null when nothing is stored.
     */
    private fun getHeartsCountFromDataStore(): Int? {
        val data = dataStoreUser.getString("user_reward_count")
        return data?.let { Gson().fromJson(it, RewardCount::class.java)?.heartsCount }
    }

    /**
     * Reads the same stored JSON as above, parsed whole so that decreaseHeart can change one field
     * and write it back.
     */
    private fun getRewardCountFromDataStore(): RewardCount? {
        val data = dataStoreUser.getString("user_reward_count")
        return data?.let { Gson().fromJson(it, RewardCount::class.java) }
    }

    /**
     * Collects the load flow in viewModelScope. On success it stores the questions, sizes
     * quizResultList and shows the question at currentQuestionIndex, which is 0 at first.
     * showQuestion indexes quiz directly, so an empty result throws. Errors go to errorHandler
     * under the GetDetail key.
     */
    private fun getQuiz(questionIds: List<Int>, quizType: Int) {
        quizUseCase.getQuizUseCase.execute(questionIds, quizType).onEach { state ->
            when (state) {
                is DataState.Success -> {
                    quiz = state.data
                    val size = quiz.size
                    _uiState.update { it.copy(totalQuestionNumber = size) }
                    quizResultList = MutableList(size) { false }
                    showQuestion()
                    hideLoading()
                }

                is DataState.Error -> {
                    errorHandler("GetDetail", state.code, state.message)
                    hideLoading()
                }

                DataState.Loading -> showLoading()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Turns each recorded answer into a request body of question id, form and selected answers, in
     * list order. Success navigates back, and errors go to errorHandler under the SubmitQuiz key.
     */
    private fun submitQuiz(answers: List<UserAnswer>) {
        val body = answers.map {
            SubmitQuizRequestBody(it.question.id, it.question.form, it.selectedAnswers)
        }
        quizUseCase.submitQuizUseCase.execute(body).onEach { dataState ->
            when (dataState) {
                is DataState.Success -> {
                    sendEffect(QuizEffect.NavBack)
                    hideLoading()
                }

                is DataState.Error -> {
                    hideLoading()
                    errorHandler("SubmitQuiz", dataState.code, dataState.message)
                }

                DataState.Loading -> showLoading()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Asks the server to take hearts, then reports the outcome through callback: true on success,
     * false on error. On success the cached reward count drops by one heart, is written back to
     * the data store and is shown as assetCounter. If no count is cached, nothing is written, but
     * callback still gets true.
     */
    private fun decreaseHeart(count: Int, callback: (Boolean) -> Unit) {
        coreUseCase.decreaseHeartUseCase.execute(count).onEach { state ->
            when (state) {
                is DataState.Success -> {
                    val gson = Gson()
                    getRewardCountFromDataStore()?.let {
                        it.copy(heartsCount = it.heartsCount - 1)
                    }?.let {
                        val data = gson.toJson(it)
                        _uiState.update { state -> state.copy(assetCounter = it.heartsCount) }
                        dataStoreUser.setValue("user_reward_count", data)
                    }
                    callback(true)
                    hideLoading()
                }

                is DataState.Error -> {
                    errorHandler("DecreaseHeart", state.code, state.message)
                    callback(false)
                    hideLoading()
                }

                DataState.Loading -> showLoading()
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loading only toggles a flag in the state. Each flow's Loading value calls this, and its
     * Success and Error branches call hideLoading.
     */
    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    /**
     * Resets the button to the check label with disabled status, and also stops any audio that is
     * playing.
     */
    private fun disableActionButton() {
        updateState {
            copy(
                actionButtonState = ButtonState(
                    getString(R.string.check),
                    buttonStatus = ButtonStatus.DISABLE
                )
            )
        }
        viewModelScope.launch { stopAudio() }
    }

    /**
     * Enabled means ready to grade. The label reads continue_btn even while isAnswerCorrect is
     * null, and handelActionButtonClick decides what the press does.
     */
    private fun enableActionButton() {
        updateState {
            copy(
                actionButtonState = ButtonState(
                    getString(R.string.continue_btn),
                    buttonStatus = ButtonStatus.ENABLE
                )
            )
        }
    }

    /**
     * Reads quiz at currentQuestionIndex, so callers must keep the index within quiz. Each kind
     * fills the state in its own way.
     */
    private fun showQuestion() {
        currentQuestion = quiz[currentQuestionIndex]
        when (currentQuestion.kind) {
            QuestionKind.SINGLE_CHOICE -> showSingleChoiceData()
            QuestionKind.MULTIPLE_CHOICE -> showMultipleChoiceData()
            QuestionKind.TRUE_FALSE -> showTrueFalseData()
            QuestionKind.BLANK -> showBlankData()
            QuestionKind.MATCH_MAKING -> showMatchMakingData()
            QuestionKind.ARRANGING -> showArranging()
        }
    }

    /**
     * Clears any earlier single choice so that the button logic starts fresh.
     */
    private fun showSingleChoiceData() {
        updateState {
            copy(
                title = currentQuestion.title,
                description = currentQuestion.description,
                image = currentQuestion.image,
                audio = currentQuestion.audio,
                video = currentQuestion.video,
                displayWord = currentQuestion.displayWord,
                kind = currentQuestion.kind,
                optionList = currentQuestion.options,
                optionsType = currentQuestion.optionsType,
                selectedSingleChoiceIndex = null,
                questionUniqueKey = currentQuestion.id
            )
        }
    }

    private fun showMultipleChoiceData() {
        // One false flag per option. OnMultipleChoiceItemClick later sets entries by index, so the
        // list length must match the options.
        val listOfFalse = MutableList(currentQuestion.options.size) { false }
        updateState {
            copy(
                title = currentQuestion.title,
                description = currentQuestion.description,
                image = currentQuestion.image,
                audio = currentQuestion.audio,
                video = currentQuestion.video,
                displayWord = currentQuestion.displayWord,
                kind = currentQuestion.kind,
                optionList = currentQuestion.options,
                optionsType = currentQuestion.optionsType,
                questionUniqueKey = currentQuestion.id,
                isMultipleChoiceOptionSelectedList = listOfFalse
            )
        }
    }

    /**
     * A true/false question holds several statements, one per option. Both the result list and the
     * statement index restart at the first statement.
     */
    private fun showTrueFalseData() {
        trueFalseAnswerList = MutableList(currentQuestion.options.size) { false }
        updateState {
            copy(
                title = currentQuestion.title,
                description = currentQuestion.description,
                image = currentQuestion.image,
                audio = currentQuestion.audio,
                video = currentQuestion.video,
                displayWord = currentQuestion.displayWord,
                kind = currentQuestion.kind,
                optionList = currentQuestion.options,
                questionUniqueKey = currentQuestion.id,
                isTrueSelected = false,
                isFalseSelected = false,
                currentTrueFalseOptionIndex = 0
            )
        }
    }

    /**
     * selectedOptions is emptied and blankAnswers set to null, so no earlier grading stays
     * visible.
     */
    private fun showBlankData() {
        updateState {
            copy(
                title = currentQuestion.title,
                description = currentQuestion.description,
                image = currentQuestion.image,
                audio = currentQuestion.audio,
                video = currentQuestion.video,
                displayWord = currentQuestion.displayWord,
                kind = currentQuestion.kind,
                optionList = currentQuestion.options,
                questionUniqueKey = currentQuestion.id,
                selectedOptions = emptyList(),
                blankAnswers = null
            )
        }
    }

    /**
     * Shuffles options and answers separately, so matching pairs need not sit on the same row.
     * Both status lists start all null, one entry per item, and entries become CORRECT or
     * INCORRECT as pairs are tried.
     */
    private fun showMatchMakingData() {
        shuffledOptionList = currentQuestion.options.shuffled()
        shuffledCorrectAnswerList = currentQuestion.correctAnswers.shuffled()
        updateState {
            copy(
                title = currentQuestion.title,
                description = currentQuestion.description,
                image = currentQuestion.image,
                audio = currentQuestion.audio,
                video = currentQuestion.video,
                displayWord = currentQuestion.displayWord,
                kind = currentQuestion.kind,
                optionList = shuffledOptionList,
                optionsType = currentQuestion.optionsType,
                questionUniqueKey = currentQuestion.id,
                correctAnswersList = shuffledCorrectAnswerList,
                correctAnswersType = currentQuestion.correctAnswerType,
                optionStatusList = MutableList(currentQuestion.options.size) { null },
                correctAnswerStatusList = MutableList(currentQuestion.correctAnswers.size) { null }
            )
        }
    }

    /**
     * isAnswerCorrect is also reset here, unlike in the other show methods, so the button logic
     * starts in its grading phase.
     */
    private fun showArranging() {
        updateState {
            copy(
                title = currentQuestion.title,
                description = currentQuestion.description,
                image = currentQuestion.image,
                audio = currentQuestion.audio,
                video = currentQuestion.video,
                displayWord = currentQuestion.displayWord,
                kind = currentQuestion.kind,
                optionList = currentQuestion.options,
                questionUniqueKey = currentQuestion.id,
                isAnswerCorrect = null,
                selectedOptions = emptyList(),
                arrangingAnswers = emptyList(),
                blankAnswers = emptyList()
            )
        }
    }

    /**
     * The button works in two presses. While isAnswerCorrect is null, a press grades the answer by
     * kind, which sets isAnswerCorrect. The next press saves the result, clears the graded state
     * and moves on.
     */
    private fun handelActionButtonClick() {
        if (isAnswerCheckedBefore()) {
            saveAnswer()

            // On the last question, unless it is true/false, the graded state is kept so it stays
            // visible behind the retry sheet. The cancel path of that sheet clears it before
            // submitting.
            if (!isLastQuestion() || isTrueFalseQuestion()) removeAnswerStatus()

            continueQuiz()
        } else {
            when (currentQuestion.kind) {
                QuestionKind.MULTIPLE_CHOICE -> checkMultipleAnswers()
                QuestionKind.BLANK -> checkBlankAnswers()
                QuestionKind.MATCH_MAKING -> checkMatchAnswers()
                QuestionKind.ARRANGING -> checkArrangingAnswers()
                else -> checkAnswer()
            }
        }
    }

    private fun isAnswerCheckedBefore() = uiState.value.isAnswerCorrect != null

    /**
     * Grades single-choice and true/false answers through isAnswerCorrect and sets the button
     * status from the result.
     */
    private fun checkAnswer() {
        val result = isAnswerCorrect()
        updateState {
            copy(
                isAnswerCorrect = result,
                actionButtonState = ButtonState(
                    getString(R.string.continue_btn),
                    buttonStatus = if (result) ButtonStatus.SUCCESS else ButtonStatus.ERROR
                )
            )
        }
    }

    /**
     * Grades each option, shows the per-option marks and records the answer with the texts of the
     * selected options, in option order.
     */
    private fun checkMultipleAnswers() {
        val mapOfResults = checkMultipleChoiceAnswer()
        Log.d("CheckMultipleAnswers", mapOfResults.toString())
        // A "wrong" or a "missed" entry makes the result false.
        val result = !mapOfResults.values.contains("wrong") && !mapOfResults.values.contains("missed")
        updateState {
            copy(
                isAnswerCorrect = result,
                multipleChoiceAnswers = mapOfResults,
                actionButtonState = ButtonState(
                    getString(R.string.continue_btn),
                    buttonStatus = if (result) ButtonStatus.SUCCESS else ButtonStatus.ERROR
                )
            )
        }
        val answer = if (result) true else false
        // Picks the option texts whose selection flag is set, matched by index.
        var selectOptions:List<String>  =  currentQuestion.options.filterIndexed { index, _ -> uiState.value.isMultipleChoiceOptionSelectedList[index] }
        answers.add(UserAnswer(currentQuestion, answer, selectOptions))
    }

    /**
     * Grades word order position by position, and any false mark makes the whole answer wrong. For
     * example, correct [I, am, here] and selected [i, here, am] give [true, false, false] and a
     * wrong answer.
     */
    private fun checkArrangingAnswers() {
        val mapOfResults = checkArrangingCorrectness()
        Log.d("CheckArrangingAnswers", mapOfResults.toString())
        val result = !mapOfResults.contains(false)
        updateState {
            copy(
                isAnswerCorrect = result,
                arrangingAnswers = mapOfResults,
                actionButtonState = ButtonState(
                    getString(R.string.continue_btn),
                    buttonStatus = if (result) ButtonStatus.SUCCESS else ButtonStatus.ERROR
                )
            )
        }
        val answer = if (result) true else false
        // The recorded answer is the selected words in the order they were chosen.
        var selectOptions = uiState.value.selectedOptions
        answers.add(UserAnswer(currentQuestion, answer, selectOptions))
    }

    /**
     * Grades blanks the same way as arranging: filled words are compared with correctAnswers by
     * position, ignoring case.
     */
    private fun checkBlankAnswers() {
        val mapOfResults = checkBlankCorrectness()
        Log.d("CheckBlankAnswers", mapOfResults.toString())
        val result = !mapOfResults.contains(false)
        updateState {
            copy(
                isAnswerCorrect = result,
                blankAnswers = mapOfResults,
                actionButtonState = ButtonState(
                    getString(R.string.continue_btn),
                    buttonStatus = if (result) ButtonStatus.SUCCESS else ButtonStatus.ERROR
                )
            )
        }
        val answer = if (result) true else false
        var selectOptions = uiState.value.selectedOptions
        answers.add(UserAnswer(currentQuestion, answer, selectOptions))
    }

    /**
     * Pairs are accepted on screen only when right (see checkMatchMakingAnswer), so the question's
     * full correctAnswers list is recorded as the selection.
     */
    private fun checkMatchAnswers() {
        val mapOfResults = checkMatchCorrectness()
        val result = !mapOfResults.contains(false)
        updateState {
            copy(
                isAnswerCorrect = result,
                matchAnswers = mapOfResults,
                actionButtonState = ButtonState(
                    getString(R.string.continue_btn),
                    buttonStatus = if (result) ButtonStatus.SUCCESS else ButtonStatus.ERROR
                )
            )
        }
        val answer = if (result) true else false

        val userAnswer = UserAnswer(currentQuestion, answer, currentQuestion.correctAnswers)
        Log.d("checkMatchAnswers", "userAnswer: $userAnswer" )
        answers.add(userAnswer)
    }

    /**
     * Returns whether the current single-choice or true/false answer is right, and records the
     * answer in answers. Single choice compares the text of the chosen option with the first
     * correct answer, exactly and case-sensitively. Other kinds return false here;
     * handelActionButtonClick routes only these two kinds to checkAnswer.
     */
    private fun isAnswerCorrect(): Boolean {
        var correctAnswerIndex: String
        var selectedOption: String? = null
        when (currentQuestion.kind) {
            QuestionKind.SINGLE_CHOICE -> {
                correctAnswerIndex = currentQuestion.correctAnswers.first()
                // The index is non-null because choosing an option is what enables the button.
                selectedOption = currentQuestion.options[uiState.value.selectedSingleChoiceIndex!!]
            }

            QuestionKind.TRUE_FALSE -> {
                val isTrueClick = uiState.value.isTrueSelected
                val isFalseClick = uiState.value.isFalseSelected
                // The key for the current statement is parsed with toBoolean, so only the text
                // true, in any case, counts as true. With key true, picking True is right and
                // False is wrong; with any other key, the reverse holds.
                correctAnswerIndex = currentQuestion.correctAnswers[uiState.value.currentTrueFalseOptionIndex]
                var answer = false
                when (correctAnswerIndex.toBoolean()) {
                    true -> {
                        answer = isTrueClick && !isFalseClick
                    }

                    false -> {
                        answer = isFalseClick && !isTrueClick
                    }
                }
                updateState {
                    copy(
                        correctAnswersList = currentQuestion.correctAnswers
                    )
                }

                // The whole question is recorded once its last statement is answered
                if (uiState.value.currentTrueFalseOptionIndex >= trueFalseAnswerList.lastIndex) {
                    // The last statement's result is written here because saveAnswer, which also
                    // stores it, runs only on the next press. saveAnswer has already stored the
                    // earlier statements. The question counts as right only if every statement
                    // was.
                    trueFalseAnswerList[uiState.value.currentTrueFalseOptionIndex] = answer
                    val finalResult = trueFalseAnswerList.all { it }
                    // The learner's own choice per statement: the key where it was judged right,
                    // the other value where wrong.
                    val selectedAnswer = trueFalseAnswerList.mapIndexed { index, right ->
                        (currentQuestion.correctAnswers[index].toBoolean() == right).toString()
                    }
                    // For example, keys [true, false] with results [true, false] record [true,
                    // true] and a wrong question: statement two was judged wrong, so the learner
                    // had picked true.
                    answers.add(
                        UserAnswer(
                            currentQuestion,
                            finalResult,
                            selectedAnswer
                        )
                    )
                }
                return answer
            }

            else -> {
                return false
            }
        }
        // Reached only for single choice, after its branch has set both strings.
        updateState {
            copy(
                correctAnswersList = currentQuestion.correctAnswers
            )
        }
        val answer = correctAnswerIndex == selectedOption
        answers.add(UserAnswer(currentQuestion, answer, listOf(selectedOption!!)))
        return correctAnswerIndex == selectedOption
    }

    /**
     * Returns a mark per option text: correct, wrong, missed or neutral. Texts are trimmed and
     * compared ignoring case, and the map keys are the untrimmed option texts, so options with
     * identical text share one entry. For example, options [Cat, Dog, Cow], correct [cat, cow] and
     * Cat and Dog selected give Cat correct, Dog wrong and Cow missed.
     */
    private fun checkMultipleChoiceAnswer(): Map<String, String> {
        val correctAnswersSet =
            currentQuestion.correctAnswers.map { it.trim() }.toSet()
        val selectedAnswersSet =
            uiState.value.isMultipleChoiceOptionSelectedList.mapIndexedNotNull { index, isSelected ->
                if (isSelected) currentQuestion.options[index].trim() else null
            }.toSet()
        updateState { copy(correctAnswersList = currentQuestion.correctAnswers) }
        return currentQuestion.options.associateWith { option ->
            val trimmedOption = option.trim()
            val isInCorrectAnswers =
                correctAnswersSet.any { it.equals(trimmedOption, ignoreCase = true) }
            val isInSelectedAnswers =
                selectedAnswersSet.any { it.equals(trimmedOption, ignoreCase = true) }

            when {
                isInCorrectAnswers && isInSelectedAnswers -> "correct"
                !isInCorrectAnswers && isInSelectedAnswers -> "wrong"
                isInCorrectAnswers && !isInSelectedAnswers -> "missed"
                else -> "neutral"
            }
        }
    }
    /**
     * Compares only as many positions as were selected. A selected word past the end of
     * correctAnswers gets false through getOrNull. An empty selection gives an empty list, which
     * the callers read as correct.
     */
    private fun checkArrangingCorrectness(): List<Boolean> {
        val correctAnswerList = currentQuestion.correctAnswers
        val selectedAnswerList = uiState.value.selectedOptions
        return selectedAnswerList.mapIndexed { index, selectedWord ->
            correctAnswerList.getOrNull(index)?.equals(selectedWord, ignoreCase = true) == true
        }
    }

    private fun checkBlankCorrectness(): List<Boolean> {
        val correctAnswerList = currentQuestion.correctAnswers
        val selectedAnswerList = uiState.value.selectedOptions
        // Unlike arranging, blanks also publish correctAnswersList before grading.
        updateState {
            copy(correctAnswersList = currentQuestion.correctAnswers)
        }
        return selectedAnswerList.mapIndexed { index, selectedWord ->
            correctAnswerList.getOrNull(index)?.equals(selectedWord, ignoreCase = true) == true
        }
    }

    /**
     * Requires options and correctAnswers of equal length and throws IllegalArgumentException
     * otherwise. For each index, it trims the option and its answer and looks for an entry in
     * pairs that matches both, ignoring case, in either order. The entries in pairs hold the
     * untrimmed texts.
     */
    private fun checkMatchCorrectness(): List<Boolean> {
        val questions = currentQuestion.options // options
        val answers = currentQuestion.correctAnswers
        // Pair each option with the answer at the same position
        val pairs = questions.zip(answers)

        // Result list to track correctness
        val correctness = mutableListOf<Boolean>()

        // Iterate through questions to check if each one matches its correct answer
        require(questions.size == answers.size) { "Both lists must have the same size." }
        for (i in questions.indices) {
            val question = questions[i].trim()
            val answer = answers[i].trim()
            // A pair counts in either direction
            val isCorrect = pairs.any { (q, a) ->
                (q.equals(question, ignoreCase = true) && a.equals(
                    answer,
                    ignoreCase = true
                )) ||
                        (q.equals(answer, ignoreCase = true) && a.equals(
                            question,
                            ignoreCase = true
                        ))
            }
            correctness.add(isCorrect)
        }

        return correctness
    }

    fun checkSynonyms(
        list1: List<String>,
        list2: List<String>,
        synonymPairs: List<Pair<String, String>>
    ): List<Boolean> {

        return list1.zip(list2).map { (selected, correct) ->

            if (selected == correct) return@map true // Exact match


            synonymPairs.any { (word, synonym) ->
                (word == selected && synonym == correct) || (word == correct && synonym == selected)
            }
        }
    }


    /**
     * Stores the graded result of the press just finished, and a missing grade counts as false.
     * For true/false, each statement's result goes into trueFalseAnswerList, and only the last
     * statement's result is also written to quizResultList.
     */
    private fun saveAnswer() {
        val isCorrect = uiState.value.isAnswerCorrect ?: false
        val isTrueFalse = isTrueFalseQuestion()

        if (isTrueFalse) {
            val currentIndex = uiState.value.currentTrueFalseOptionIndex

            if (currentIndex < trueFalseAnswerList.lastIndex) {
                trueFalseAnswerList[currentIndex] = isCorrect
            } else {
                trueFalseAnswerList[currentIndex] = isCorrect
                quizResultList[currentQuestionIndex] = isCorrect
            }
        } else {
            quizResultList[currentQuestionIndex] = isCorrect
        }
    }

    /**
     * Clears grading and input state for the next screen. In the middle of a true/false question
     * the description and options stay, since the same statements continue. Otherwise both are
     * emptied before the next show method fills them. The button returns to disabled with the
     * check label.
     */
    private fun removeAnswerStatus() {
        updateState {
            copy(
                isAnswerCorrect = null,
                multipleChoiceAnswers = null,
                selectedSingleChoiceIndex = null,
                isMultipleChoiceOptionSelectedList = arrayListOf(),
                selectedOptions = emptyList(),
                arrangingAnswers = emptyList(),
                description = if (currentQuestion.kind == QuestionKind.TRUE_FALSE
                    && uiState.value.currentTrueFalseOptionIndex < trueFalseAnswerList.lastIndex
                ) description else "",
                actionButtonState = ButtonState(
                    getString(R.string.check),
                    buttonStatus = ButtonStatus.DISABLE
                ),
                blankAnswers = emptyList(),
                isTrueSelected = false,
                isFalseSelected = false,
                correctAnswersList = emptyList(),
                matchMakingOptionIndex = null,
                matchMakingCorrectAnswerIndex = null,

                optionList = if (currentQuestion.kind != QuestionKind.TRUE_FALSE) emptyList() else optionList
            )
        }
    }

    /**
     * Advances to the next statement, the next question or the end. A true/false question with
     * statements left only moves currentTrueFalseOptionIndex and returns, leaving
     * currentQuestionIndex unchanged.
     */
    private fun continueQuiz() {
        if (isTrueFalseQuestion()
            && uiState.value.currentTrueFalseOptionIndex < trueFalseAnswerList.lastIndex
        ) {
            _uiState.update {
                it.copy(currentTrueFalseOptionIndex = it.currentTrueFalseOptionIndex + 1)
            }
            return
        }

        // currentQuestionNumber counts finished questions, so after the first of 10 it is 1.
        updateState {
            copy(
                currentQuestionNumber = currentQuestionIndex + 1
            )
        }
        // At the end, whether any answers were graded wrong decides between the retry sheet and a
        // direct submit.
        if (isLastQuestion()) {
            val wrongAnswers = answers.filter { !it.answeredCorrect }
            Log.v("CheckQuizAnswers", "wrongAnswers = $wrongAnswers")
            if (wrongAnswers.isNotEmpty()) {
                val bottomSheetState = BottomSheetState(
                    title = getString(R.string.quiz_message_submit_title),
                    description = getString(R.string.quiz_message_submit_description),
                    solidButtonText = getString(R.string.quiz_message_check_questions_button),
                    strokeButtonText = getString(R.string.common_cancel),
                    onSolidClick = {
                        // Retry only the wrongly answered questions, at the cost of one heart
                        decreaseHeart(1) { isDecreased ->
                            if (isDecreased) {
                                // Wrong entries are dropped by question id so that the retried
                                // answers replace them, while the correct ones stay for the final
                                // submit.
                                answers.removeAll { answer -> answer.question.id in wrongAnswers.map { it.question.id } }
                                quiz = wrongAnswers.map { it.question }.toMutableList()
                                currentQuestionIndex = 0
                                val size = quiz.size
                                quizResultList = MutableList(size) { false }
                                removeAnswerStatus()
                                // Position restarts at 0 against the shorter quiz. For example, 2
                                // wrong out of 10 gives totalQuestionNumber 2.
                                _uiState.update { it.copy(totalQuestionNumber = quiz.size, currentQuestionNumber = 0) }
                                showQuestion()
                            }
                        }
                    },
                    onStrokeClick = {
                        removeAnswerStatus()
                        submitQuiz(answers)
                    },
                )
                showBottomSheet(bottomSheetState)
            } else {
                // With no wrong answers, the list is sent at once.
                submitQuiz(answers)
            }
        } else {
            currentQuestionIndex++
            showQuestion()
        }
    }

    /**
     * Compares against quiz, which may be the shorter retry list.
     */
    private fun isLastQuestion() = currentQuestionIndex == quiz.lastIndex

    private fun atLeastOneMultiChoiceItemSelected(
        newSelectedMultipleChoiceItems: List<Boolean>
    ): Boolean {
        return newSelectedMultipleChoiceItems.count { it } > 0
    }

    /**
     * Runs once both sides of a pair are picked. A right pair is locked in, and the button enables
     * only when every option is locked. A wrong pair is shown as an error and then cleared.
     */
    private fun checkMatchMakingAnswer() {
        val selectedOptionIndex = uiState.value.matchMakingOptionIndex
        val selectedCorrectAnswerIndex = uiState.value.matchMakingCorrectAnswerIndex
        if (selectedOptionIndex == null || selectedCorrectAnswerIndex == null) return

        if (isMatchMakingAnswerCorrect(selectedOptionIndex, selectedCorrectAnswerIndex)) {
            showMatchMakingCorrectAnswer(selectedOptionIndex, selectedCorrectAnswerIndex)
            if (isMatchMakingOver()) enableActionButton()
        } else {
            showMatchMakingErrorAnswer(selectedOptionIndex, selectedCorrectAnswerIndex)
        }
    }

    /**
     * Maps shuffled positions back to the original lists by text, and accepts the pair when both
     * texts sit at the same original index. For example, options [A, B] and answers [a, b] shown
     * as [B, A] and [a, b]: picking 0 and 1 gives B and b, both at index 1, so the pair is right.
     * With duplicate texts, indexOf uses the first occurrence.
     */
    private fun isMatchMakingAnswerCorrect(
        selectedOptionIndex: Int,
        selectedCorrectAnswerIndex: Int
    ): Boolean {
        val selectedOption = shuffledOptionList[selectedOptionIndex]
        val selectedCorrectAnswer = shuffledCorrectAnswerList[selectedCorrectAnswerIndex]
        val optionIndex = currentQuestion.options.indexOf(selectedOption)
        val correctAnswerIndex = currentQuestion.correctAnswers.indexOf(selectedCorrectAnswer)
        return optionIndex == correctAnswerIndex
    }

    /**
     * Marks both picked items CORRECT and clears the picks, so the next pair starts empty.
     */
    private fun showMatchMakingCorrectAnswer(
        optionIndex: Int,
        correctAnswerIndex: Int
    ) {
        val optionStatusList = uiState.value.optionStatusList.toMutableList()
        val correctAnswerStatusList = uiState.value.correctAnswerStatusList.toMutableList()

        optionStatusList[optionIndex] = OptionStatus.CORRECT
        correctAnswerStatusList[correctAnswerIndex] = OptionStatus.CORRECT

        updateState {
            copy(
                optionStatusList = optionStatusList.toList(),
                correctAnswerStatusList = correctAnswerStatusList.toList(),
                matchMakingOptionIndex = null,
                matchMakingCorrectAnswerIndex = null
            )
        }
    }

    private fun showMatchMakingErrorAnswer(
        optionIndex: Int,
        correctAnswerIndex: Int
    ) {
        // A second wrong pair is ignored while one is already displayed.
        if (isMatchMakingErrorVisible) return

        // The status lists are copied before the coroutine starts, and the same copies are edited
        // for both the error step and the clearing step.
        val optionStatusList = uiState.value.optionStatusList.toMutableList()
        val correctAnswerStatusList = uiState.value.correctAnswerStatusList.toMutableList()
        // Show the wrong pair briefly, then clear it
        viewModelScope.launch {
            isMatchMakingErrorVisible = true
            optionStatusList[optionIndex] = OptionStatus.INCORRECT
            correctAnswerStatusList[correctAnswerIndex] = OptionStatus.INCORRECT
            updateState {
                copy(
                    optionStatusList = optionStatusList.toList(),
                    correctAnswerStatusList = correctAnswerStatusList.toList(),
                    matchMakingOptionIndex = null,
                    matchMakingCorrectAnswerIndex = null
                )
            }
            // The error stays for UIConstant.MATCH_MAKING_ERROR_DELAY, and during it the flag
            // blocks further match clicks.
            delay(UIConstant.MATCH_MAKING_ERROR_DELAY)
            optionStatusList[optionIndex] = null
            correctAnswerStatusList[correctAnswerIndex] = null
            updateState {
                copy(
                    optionStatusList = optionStatusList.toList(),
                    correctAnswerStatusList = correctAnswerStatusList.toList(),
                    matchMakingOptionIndex = null,
                    matchMakingCorrectAnswerIndex = null
                )
            }
            isMatchMakingErrorVisible = false
        }
    }

    /**
     * Plays one audio source and calls onCompletion when it ends. Earlier playback is stopped
     * first, outside the lock, since stopAudio takes the same non-reentrant mutex.
     */
    private fun playAudio(
        audioUri: String,
        onCompletion: () -> Unit = { /* Default empty function */ }
    ) {

        viewModelScope.launch {
            stopAudio() // Ensure previous playback is stopped
            mediaPlayerMutex.withLock {
                // Releases anything still left after stopAudio returned, before a new player is
                // built.
                mediaPlayer?.runCatching { release() }
                visualizer?.runCatching { release() }
                mediaPlayer = MediaPlayer().apply {
                    try {
                        setDataSource(audioUri)
                        // Preparation runs in the background. The prepared listener starts
                        // playback, marks the state as playing and starts the visualizer and
                        // progress polling.
                        prepareAsync()

                        setOnPreparedListener {
                            start()
                            _uiState.update {
                                it.copy(isPlaying = true)
                            }
                            setupVisualizer()
                            startProgressUpdates()
                        }

                        // At the natural end, the playing marker clears and a coroutine stops
                        // playback and then calls onCompletion.
                        setOnCompletionListener {
                            updateState { copy(playingOptionIndex = null) }
                            viewModelScope.launch {
                                stopAudio()
                                onCompletion()
                            }
                        }
                    } catch (e: Exception) {
                        // Errors from setDataSource or prepareAsync are only logged, and the new
                        // player stays assigned.
                        Log.e("MediaPlayer", "Error playing audio: ${e.message}")
                    }
                }
            }

        }
    }

    /**
     * Attaches a Visualizer to the player's audio session and appends one amplitude to amplitudes
     * per waveform capture. A missing player or a session id of 0 is logged and skipped, and any
     * exception during setup is logged too.
     */
    private fun setupVisualizer() {
        try {
            val sessionId = mediaPlayer?.audioSessionId

            if (sessionId != null && sessionId != 0) {
                visualizer = Visualizer(sessionId).apply {
                    // Uses the largest capture size the device allows; index 1 of
                    // getCaptureSizeRange is the maximum.
                    captureSize = Visualizer.getCaptureSizeRange()[1]
                }

                // Requests waveform data only, not FFT data, at the highest capture rate.
                visualizer?.setDataCaptureListener(
                    object : Visualizer.OnDataCaptureListener {
                        override fun onWaveFormDataCapture(
                            visualizer: Visualizer?,
                            waveform: ByteArray?,
                            samplingRate: Int
                        ) {
                            waveform?.let {
                                val amplitude = calculateAmplitude(it)
                                val updatedList = mutableListOf<Int>()
                                // Each capture copies the whole list and adds one value, so
                                // amplitudes grows by one entry per capture while playing.
                                updatedList.addAll(uiState.value.amplitudes ?: emptyList())
                                updatedList.add(amplitude)

                                _uiState.update {
                                    it.copy(
                                        amplitudes = updatedList.toList()
                                    )
                                }
                            }
                        }

                        override fun onFftDataCapture(
                            visualizer: Visualizer?,
                            fft: ByteArray?,
                            samplingRate: Int
                        ) {
                            // FFT data is not used
                        }
                    },
                    Visualizer.getMaxCaptureRate(),
                    true,
                    false
                )
                visualizer?.enabled = true
            } else {
                Log.e("Visualizer", "Audio session ID not valid")
            }
        } catch (e: Exception) {
            Log.e("Visualizer", "Error setting up visualizer: ${e.message}")
        }
    }

    // Returns the magnitude of the last sample in the waveform
    private fun calculateAmplitude(waveform: ByteArray): Int {
        // Peak distance from the centre of the unsigned 8-bit waveform: samples are centred on
        // 128, so silence gives 0 and results range from 0 to 128.
        var amplitude = 0
        // Masking with 0xFF reads each byte as unsigned. For example, bytes 0x80, 0xA0 and 0x10
        // give 0, 32 and 112, so the result is 112.
        for (i in waveform.indices) {
            amplitude = maxOf(amplitude, abs((waveform[i].toInt() and 0xFF) - 128))
        }
        return amplitude
    }

    /**
     * Polls the position every 200 ms on the main thread while the player reports playing, and
     * writes position over duration as progress. For example, 3000 ms of 12000 ms gives 0.25. The
     * loop ends when the player stops or becomes null, and an IllegalStateException from a
     * released player is logged.
     */
    private fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = viewModelScope.launch(Dispatchers.Main) {
            try {
                while (mediaPlayer?.isPlaying == true) {

                    val currentDuration= mediaPlayer?.currentPosition?.toFloat() ?: 0f
                    val totalDuration =  mediaPlayer?.duration?.toFloat() ?: 0f
                    // A zero or unknown duration is skipped, so there is no division by zero.
                    if (totalDuration > 0) {
                        val progressValue = currentDuration / totalDuration

                        _uiState.update {
                            it.copy(
                                progress = progressValue
                            )
                        }
                    }
                    delay(200)
                }
            } catch (ex: IllegalStateException) {
                Log.e("startProgressUpdatesERROR", ex.message.toString())
            }
        }
    }

    /**
     * Tears down playback under the mutex in order: stop if playing, release and clear the player,
     * disable and release the visualizer, cancel progress polling, then reset isPlaying and
     * progress on the main thread. Failures in the release steps are swallowed so that the later
     * steps still run. With nothing playing, it only resets the state.
     */
    suspend fun stopAudio() {
        mediaPlayerMutex.withLock {
            Log.d("MediaPlayer", "stopAudio called")
            // 1. Release MediaPlayer
            mediaPlayer?.let { player ->
                runCatching {
                    if (player.isPlaying) player.stop()
                    player.release()
                }.onFailure {
                    Log.e("MediaPlayer", "Error in stopping audio: ${it.message}")
                }
            }
            mediaPlayer = null
            // 2. Disable and release Visualizer
            runCatching {
                visualizer?.enabled = false
                visualizer?.release()
            }
            visualizer = null
            progressJob?.cancel()
            progressJob = null
            withContext(Dispatchers.Main) {
                updateState { copy(isPlaying = false, progress = 0f) }
            }
        }
    }


    /**
     * Releases the player and visualizer directly, without the mutex or stopAudio, since stopAudio
     * suspends.
     */
    override fun onCleared() {
        super.onCleared()
        runCatching { mediaPlayer?.release() }
        mediaPlayer = null
        runCatching {
            visualizer?.enabled = false
            visualizer?.release()
        }
        visualizer = null
    }

    /**
     * Maps a failed call to a bottom sheet by API key and status code. A 400 on loading means not
     * enough coins and offers billing, and a 400 on the heart decrease means not enough hearts.
     * Anything else shows the server message and navigates back on either action.
     */
    private fun errorHandler(apiType: String, code: Int, message: String) {
        when {
            apiType == "GetDetail" && code == 400 -> {
                showBottomSheet(
                    bottomSheetState = BottomSheetState(
                        imageId = R.drawable.img_art_coin,
                        title = "",
                        description = getString(R.string.uh_oh_not_enough_coins_to_purchase_this_section),
                        solidButtonText = getString(R.string.buy),
                        onDismiss = { sendEffect(QuizEffect.NavBack) },
                        onSolidClick = { sendEffect(QuizEffect.NavBilling) },
                    )
                )
            }

            apiType == "DecreaseHeart" && code == 400 -> {
                showBottomSheet(
                    bottomSheetState = BottomSheetState(
                        imageId = R.drawable.no_heart,
                        title = "",
                        description = getString(R.string.uh_oh_not_enough_heart_to_purchase_quiz),
                        solidButtonText = getString(R.string.buy),
                        onSolidClick = { sendEffect(QuizEffect.NavBilling) },
                    )
                )
            }

            else -> {
                showBottomSheet(
                    bottomSheetState = createResErrorBSS(message).copy(
                        onDismiss = { sendEffect(QuizEffect.NavBack) },
                        onSolidClick = { sendEffect(QuizEffect.NavBack) }
                    )
                )
            }
        }
    }

    /**
     * True when every option is marked CORRECT. The correct-answer statuses are not checked.
     */
    private fun isMatchMakingOver(): Boolean {
        val optionStatusList = uiState.value.optionStatusList
        return optionStatusList.count { it == OptionStatus.CORRECT } == uiState.value.optionStatusList.size
    }

    private fun isTrueFalseQuestion() = currentQuestion.kind == QuestionKind.TRUE_FALSE
    /**
     * Opens the sheet with the given content. BottomSheetDismiss closes it by clearing only the
     * open flag.
     */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState {
            copy(
                isBottomSheetOpen = true,
                bottomSheetState = bottomSheetState
            )
        }
    }

    private fun hideBottomSheet() {
        updateState {
            copy(
                isBottomSheetOpen = false
            )
        }
    }
}
