/*
 * Drives an exam screen. It loads the exam catalogue and picks the exam for the route's section,
 * then fetches either an inquiry or a brief and creates a user exam. From there it moves question
 * by question, submitting each answer and receiving the next until the server sends no further
 * question, and then loads the result. UI events enter through onEvent, and each outcome is
 * written into the shared ExamState or sent as an ExamEffect for navigation. Answers collect in
 * answerList (and trueFalseAnswerList) and become a SubmitExamRequestBody only when skip or the
 * action button is pressed. Audio options play through one MediaPlayer with a waveform Visualizer
 * and a progress poller, and a Mutex guards them.
 */
package com.quatarel.tellme.featureExam.presentation.exam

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
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.route.ExamRoute
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.util.helper.ToastDuration
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureExam.data.remote.SubmitExamRequestBody
import com.quatarel.tellme.featureExam.data.remote.dto.ExamInquiryDto
import com.quatarel.tellme.featureExam.data.util.getDurationIso8601
import com.quatarel.tellme.featureExam.domain.model.Exam
import com.quatarel.tellme.featureExam.domain.model.ExamQuestion
import com.quatarel.tellme.featureExam.domain.useCase.ExamUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex

/**
 * Hilt view model. app and a fresh ExamState go to BaseViewModel, and examUseCase supplies one
 * flow per server call, each collected as DataState Loading, Success or Error.
 */
@HiltViewModel
class ExamViewModel @Inject constructor(
    app: App,
    private val examUseCase: ExamUseCase,
    private val dataStoreUser: DataStoreUser,
) : BaseViewModel<ExamState, ExamEffect>(app, ExamState()) {

    /**
     * Id of the exam matched in getExam, passed to every later use case call. Its initial 0 is
     * what createUserExam treats as no exam being available.
     */
    private var currentExamId = 0
    /**
     * Answer payload for the current question as strings: one index for single choice, one
     * "true"/"false" per option for multiple choice and true/false, or the list sent by blank and
     * arranging events. It is what skip and the action button copy into the request, because the
     * answer field in state is null between questions.
     */
    private var answerList = emptyList<String>()
    /**
     * Catalogue from the last successful getExam emission, assigned before it is read in the same
     * branch.
     */
    private lateinit var exam: List<Exam>
    /**
     * Player, visualizer and progress job for option audio; stopAudio nulls all three.
     */
    private var mediaPlayer: MediaPlayer? = null
    private var visualizer: Visualizer? = null
    private var progressJob: Job? = null
    /**
     * Serialises playAudio's setup and stopAudio so releasing a player and creating the next one
     * do not interleave.
     */
    private val mediaPlayerMutex = Mutex()
    /**
     * Question on screen, set by getExamDetail and replaced by submitAndGetNewQuestion only when a
     * response carries a question. Back, close and skip check isInitialized because they can run
     * before the first question arrives.
     */
    private lateinit var currentQuestion: ExamQuestion
    /**
     * Per-statement verdicts of a true/false question, indexed by currentTrueFalseOptionIndex and
     * sized in showTrueFalseData.
     */
    private lateinit var trueFalseAnswerList: MutableList<Boolean>

    /**
     * Single entry point for UI events. Each branch updates state, sends an effect or starts a use
     * case flow collected in viewModelScope.
     */
    fun onEvent(event: ExamEvent) {
        when (event) {
            is ExamEvent.OnExamLoad -> {
                // Stores the route's history id and flags before the catalogue request starts.
                updateState { copy(examHistoryId = event.examRoute.examId, hasPurchased = event.examRoute.hasPurchased, isEvaluated = event.examRoute.evaluated) }
                getExam(examRoute = event.examRoute)
            }

            is ExamEvent.OnStart -> {
                // The stored overall level defaults to 0 when absent, and createUserExam later
                // sends it to the server.
                val level = dataStoreUser.getInt(
                    key = "overal_level",
                    defaultValue = 0
                ) ?: 0
                updateState { copy(level = level) }
                // get exam inquiry if needed
                if (event.hasPurchase) {
                    // A purchased exam already has a history id, so its brief is fetched;
                    // otherwise the inquiry for currentExamId is requested, which needs getExam to
                    // have matched an exam first.
                    getExamBrief(examHistoryId = event.examHistoryId)
                } else {
                    getExamInquiry()
                }
            }

            // Asks for confirmation. Only the stroke (yes) button leaves and stops audio; no
            // solid-button handler is passed here.
            ExamEvent.OnBackClick -> showBottomSheet(
                bottomSheetState = BottomSheetState(
                    imageId = R.drawable.img_logout,
                    title = "",
                    description = getString(R.string.exit_the_exam),
                    strokeButtonText = getString(R.string.yes),
                    solidButtonText = getString(R.string.no),
                    onStrokeClick = {
                        sendEffect(ExamEffect.NavClose)
                        updateState { copy(playingOptionIndex = null) }
                        // check current question type and stop sound
                        if (::currentQuestion.isInitialized) if (currentQuestion.optionsType == QuestionOptionType.AUDIO) viewModelScope.launch { stopAudio() }
                    },
                    onDismiss = {}
                )
            )

            ExamEvent.OnCloseClick -> {
                // Closes at once without confirmation, clearing the playing index and stopping
                // playback when the question's options are audio.
                sendEffect(ExamEffect.NavClose)
                updateState { copy(playingOptionIndex = null) }
                // check current question type and stop sound
                if (::currentQuestion.isInitialized) if (currentQuestion.optionsType == QuestionOptionType.AUDIO) viewModelScope.launch { stopAudio() }
            }

            ExamEvent.OnSkipClick -> {
                // Skip submits whatever answerList currently holds with skip = true. The request
                // is built into state and then read back with !!, since it was set just above.
                showLoading()
                updateState { copy(playingOptionIndex = null) }
                // check current question type and stop sound
                if (::currentQuestion.isInitialized) if (currentQuestion.optionsType == QuestionOptionType.AUDIO) viewModelScope.launch { stopAudio() }
                updateState {
                    copy(
                        answer = SubmitExamRequestBody(
                            questionId = uiState.value.questionId,
                            formId = uiState.value.formId,
                            answers = answerList,
                            skip = true
                        )
                    )
                }
                submitAndGetNewQuestion(answer = uiState.value.answer!!)
                // Runs right after the submission starts, so selections and the button reset while
                // the request is in flight; the next question's fields arrive later through
                // showQuestion.
                removeAnswerStatus()
            }

            is ExamEvent.OnSingleChoiceOptionClick -> {
                // Single choice sends the chosen index as the only string, e.g. picking option 2
                // gives ["2"].
                answerList = listOf(event.optionIndex.toString())
                // answer?.copy leaves the answer null after removeAnswerStatus has cleared it; the
                // action handler rebuilds the request from answerList anyway.
                updateState { copy(selectedSingleChoiceIndex = event.optionIndex, answer = uiState.value.answer?.copy(answers = answerList)) }
                enableActionButton()
            }

            is ExamEvent.OnPlayAudio -> {
                // The index is stored for any option type, but playback only starts for audio
                // options.
                updateState { copy(playingOptionIndex = event.optionIndex) }
                if (event.optionType == QuestionOptionType.AUDIO) playAudio(
                    audioUri = event.option
                )
            }

            is ExamEvent.OnStopAudio -> {
                // Stopping clears the playing index for every option type and only tears down the
                // player for audio options.
                updateState { copy(playingOptionIndex = null) }
                if (event.optionType == QuestionOptionType.AUDIO) viewModelScope.launch { stopAudio() }
            }

            is ExamEvent.OnMultipleChoiceItemClick -> {
                // Toggles one flag in a copy of the selection list, and the whole list becomes the
                // answer. For example, four options with only the second selected give
                // ["false","true","false","false"].
                val newSelectedList = uiState.value.isMultipleChoiceOptionSelectedList.toMutableList().apply {
                    set(index = event.index, element = event.isSelected.not())
                }
                if (atLeastOneMultiChoiceItemSelected(newSelectedMultipleChoiceItems = newSelectedList)) enableActionButton()
                answerList = newSelectedList.map { it.toString() }
                updateState { copy(isMultipleChoiceOptionSelectedList = newSelectedList.toList(), answer = uiState.value.answer?.copy(answers = answerList)) }
                // The button is enabled while any option is selected and disabled once the last
                // one is cleared.
                if (atLeastOneMultiChoiceItemSelected(newSelectedMultipleChoiceItems = newSelectedList)) enableActionButton() else disableActionButton()
            }

            ExamEvent.OnTrueClick -> {
                // True/false questions are answered one statement at a time, and each verdict goes
                // into the slot of the current statement index.
                trueFalseAnswerList[uiState.value.currentTrueFalseOptionIndex] = true
                // Only at the last statement is the full verdict list turned into answerList. For
                // example, three statements answered true, false, true give
                // ["true","false","true"] once index 2 is reached.
                if (uiState.value.currentTrueFalseOptionIndex >= trueFalseAnswerList.lastIndex) {
                    answerList = trueFalseAnswerList.map { it.toString() }
                    updateState { copy(answer = uiState.value.answer?.copy(answers = answerList)) }
                }
                updateState { copy(isTrueSelected = true, isFalseSelected = false) }
                enableActionButton()
            }

            ExamEvent.OnFalseClick -> {
                // Mirrors OnTrueClick with false, and the two flags keep exactly one of the
                // buttons highlighted.
                trueFalseAnswerList[uiState.value.currentTrueFalseOptionIndex] = false
                if (uiState.value.currentTrueFalseOptionIndex >= trueFalseAnswerList.lastIndex) {
                    answerList = trueFalseAnswerList.map { it.toString() }
                    updateState { copy(answer = uiState.value.answer?.copy(answers = answerList)) }
                }
                updateState { copy(isTrueSelected = false, isFalseSelected = true) }
                enableActionButton()
            }

            // The blank and arranging views decide completeness themselves: incomplete keeps the
            // button disabled, and complete replaces answerList with the list they send.
            ExamEvent.OnBlankIncomplete -> disableActionButton()

            is ExamEvent.OnBlankCompleted -> {
                answerList = event.answer
                updateState { copy(answer = uiState.value.answer?.copy(answers = answerList)) }
                enableActionButton()
            }

            ExamEvent.OnArrangingIncomplete -> disableActionButton()

            is ExamEvent.OnArrangingCompleted -> {
                answerList = event.answer
                updateState { copy(answer = uiState.value.answer?.copy(answers = answerList)) }
                enableActionButton()
            }

            ExamEvent.OnActionButtonClick -> {
                showLoading()
                // The request combines the question and form ids held in state with answerList.
                updateState { copy(answer = SubmitExamRequestBody(questionId = uiState.value.questionId, formId = uiState.value.formId, answers = answerList, skip = false)) }
                // For true/false, a press before the last statement only advances the index (0 → 1
                // → 2 for three statements) and clears loading. The press at the last statement
                // submits all verdicts together.
                if (currentQuestion.kind == QuestionKind.TRUE_FALSE) {
                    if (uiState.value.currentTrueFalseOptionIndex >= trueFalseAnswerList.lastIndex) {
                        submitAndGetNewQuestion(answer = uiState.value.answer!!)
                    } else {
                        _uiState.update { it.copy(currentTrueFalseOptionIndex = it.currentTrueFalseOptionIndex + 1) }
                        hideLoading()
                    }
                } else {
                    submitAndGetNewQuestion(answer = uiState.value.answer!!)
                }
                // Also runs after a true/false advance. optionList is kept for that kind, so the
                // same statements stay visible while the selection flags reset and the button is
                // disabled.
                removeAnswerStatus()
            }

            is ExamEvent.OnCreateClick -> createUserExam(
                seasonId = event.seasonIds,
                examId = currentExamId,
            )

            ExamEvent.OnStartExamClick -> sendEffect(ExamEffect.NavStartExam)

            is ExamEvent.OnExamStarted -> getExamDetail(examHistoryId = event.examHistoryId)

            is ExamEvent.OnResultExam -> {
                // Re-reads the stored level before opening the result screen. This is reached from
                // the UI or from submitAndGetNewQuestion when no question follows.
                val level = dataStoreUser.getInt(
                    key = "overal_level",
                    defaultValue = 0
                ) ?: 0
                updateState { copy(level = level, examHistoryId = event.examHistoryId) }
                sendEffect(ExamEffect.NavResultExam)
            }

            is ExamEvent.OnResultExamStarted -> getExamResult(examHistoryId = event.examHistoryId)

            ExamEvent.BottomSheetDismiss -> hideBottomSheet()
        }
    }

    /**
     * Loads the catalogue and selects the exam whose section equals the route's seasonExamType
     * value.
     */
    private fun getExam(examRoute: ExamRoute) {
        examUseCase
            .getExamUseCase
            .execute()
            .onEach { state ->
                when (state) {
                    is DataState.Success -> {
                        exam = state.data
                        updateState { copy(examList = this@ExamViewModel.exam, seasonExamType = examRoute.seasonExamType) }
                        // Takes the first exam whose section matches the route; with no match
                        // currentExamId keeps its earlier value and isExamLoaded is not set.
                        exam.firstOrNull { it.section == examRoute.seasonExamType.value }?.let {
                            currentExamId = it.id
                            // check to have purchase and result
                            if (examRoute.hasPurchased && examRoute.evaluated) {
                                sendEffect(ExamEffect.NavResultExam)
                            } else {
                                updateState { copy(isExamLoaded = true) }
                            }
                        }
                        // The action button starts disabled after each successful catalogue
                        // emission.
                        disableActionButton()
                    }

                    is DataState.Error -> {
                        disableActionButton()
                        // A 400 from this call still gets the generic error sheet, because
                        // errorHandler maps 400 to the coin sheet only for GetDetail and
                        // CreateExam.
                        errorHandler("GetExam", state.code, state.message)
                        hideLoading()
                    }

                    is DataState.Loading -> showLoading()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Requests the inquiry for the matched exam. On success it stores inquiryItem and enables the
     * action button.
     */
    private fun getExamInquiry() {
        examUseCase
            .getExamInquiryUseCase
            .execute(currentExamId)
            .onEach { state ->
                when (state) {
                    is DataState.Success -> {
                        enableActionButton()
                        updateState { copy(inquiryItem = state.data) }
                        hideLoading()
                    }

                    is DataState.Error -> {
                        disableActionButton()
                        errorHandler("GetInquiry", state.code, state.message)
                        hideLoading()
                    }

                    is DataState.Loading -> showLoading()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Creates a user exam from the exam id, the stored level and the given season id.
     */
    private fun createUserExam(seasonId: Int, examId: Int) {
        // Here 0 means getExam matched no section, so a toast is shown instead of sending a
        // request.
        if (examId != 0) {
            examUseCase
                .createUserExamUseCase
                .execute(examId, uiState.value.level, seasonId)
                .onEach { state ->
                    when (state) {
                        is DataState.Success -> {
                            hideLoading()
                            // The history id from the response is used for the brief now and for
                            // every later question and result call.
                            updateState { copy(examHistoryId = state.data.id, examId = state.data.exam.id, hasPurchased = state.data.hasPurchased) }
                            // if success, get Brief of that exam
                            getExamBrief(examHistoryId = state.data.id)
                        }

                        is DataState.Error -> {
                            disableActionButton()
                            errorHandler("CreateExam", state.code, state.message)
                            hideLoading()
                        }

                        is DataState.Loading -> showLoading()
                    }
                }
                .launchIn(viewModelScope)
        } else {
            hideLoading()
            showToast(ToastState(ToastState.TOAST_TYPE_ERROR, title = "Error", description = "No exams available to create."))
        }
    }

    /**
     * Fetches the brief for a history id and merges it into inquiryItem.
     */
    private fun getExamBrief(examHistoryId: Int) {
        examUseCase
            .getExamBriefUseCase
            .execute(currentExamId, examHistoryId)
            .onEach { state ->
                when (state) {
                    is DataState.Success -> {
                        // expireAt is converted by getDurationIso8601 before being stored as
                        // expire.
                        val windowSize = getDurationIso8601(state.data.expireAt)
                        // If an inquiry was loaded earlier, its other fields such as price are
                        // kept. Otherwise a new ExamInquiryDto is built with price, start and end
                        // null and no questions.
                        updateState {
                            copy(
                                hasPurchased = state.data.hasPurchased,
                                inquiryItem = inquiryItem?.copy(
                                    title = state.data.title,
                                    description = state.data.description,
                                    expire = windowSize,
                                    totalQuestion = state.data.totalQuestion,
                                    gamificationExam = state.data.gamificationExam,
                                    approximateTime = state.data.totalExamTime,
                                    minScore = state.data.minScore,
                                    isCertificate = state.data.isCertificate,
                                    hasPurchased = state.data.hasPurchased,
                                ) ?: ExamInquiryDto(
                                    price = null,
                                    expire = windowSize,
                                    title = state.data.title,
                                    description = state.data.description,
                                    minScore = state.data.minScore,
                                    gamificationExam = state.data.gamificationExam,
                                    isCertificate = state.data.isCertificate,
                                    totalQuestion = state.data.totalQuestion,
                                    approximateTime = state.data.totalExamTime,
                                    questions = emptyList(),
                                    hasPurchased = state.data.hasPurchased,
                                    startAt = null,
                                    endAt = null,
                                )
                            )
                        }
                        hideLoading()
                    }

                    is DataState.Error -> {
                        // Brief errors bypass errorHandler and show a sheet whose two buttons both
                        // close the screen.
                        val bottomSheetState = createResErrorBSS(state.message)
                        showBottomSheet(
                            bottomSheetState.copy(
                                onSolidClick = { sendEffect(ExamEffect.NavClose) },
                                onStrokeClick = {
                                    sendEffect(ExamEffect.NavClose)
                                }
                            )
                        )
                    }

                    is DataState.Loading -> showLoading()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Loads the first question of the history id. The number is reset to 0 and showQuestion then
     * raises it to 1.
     */
    private fun getExamDetail(examHistoryId: Int) {
        examUseCase
            .getExamDetailUseCase
            .execute(currentExamId, examHistoryId)
            .onEach { state ->
                when (state) {
                    is DataState.Success -> {
                        currentQuestion = state.data.toExamQuestion()
                        // A missing duration falls back to 120, as it does for every later
                        // question.
                        updateState {
                            copy(
                                currentQuestionNumber = 0,
                                currentQuestionDuration = currentQuestion.duration ?: 120,
                                questionId = currentQuestion.id,
                                formId = currentQuestion.form
                            )
                        }
                        hideLoading()
                        showQuestion(currentQuestionDuration = currentQuestion.duration ?: 120)
                    }

                    is DataState.Error -> {
                        disableActionButton()
                        // errorHandler treats a 400 from this call as not enough coins.
                        errorHandler("GetDetail", state.code, state.message)
                        hideLoading()
                    }

                    is DataState.Loading -> showLoading()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Submits one answer and receives the next question in the same call.
     */
    private fun submitAndGetNewQuestion(answer: SubmitExamRequestBody) {
        examUseCase
            .submitAndGetNewQuestionUseCase
            .execute(currentExamId, uiState.value.examHistoryId, answer)
            .onEach { state ->
                when (state) {
                    is DataState.Success -> {
                        // With no question in the response, currentQuestion keeps the previous
                        // one, so the ids written below repeat it.
                        state.data.question?.let { currentQuestion = it.toExamQuestion() }
                        updateState {
                            copy(
                                currentQuestionDuration = currentQuestion.duration ?: 120,
                                lastQuestion = state.data.iLastQuestion,
                                questionId = currentQuestion.id,
                                formId = currentQuestion.form
                            )
                        }
                        hideLoading()
                        // The exam ends only when the last-question flag is set and no question is
                        // present. A response flagged last that still carries a question shows
                        // that question.
                        if (state.data.iLastQuestion && state.data.question == null) {
                            onEvent(
                                event = ExamEvent.OnResultExam(examHistoryId = uiState.value.examHistoryId)
                            )
                        } else {
                            showQuestion(currentQuestionDuration = currentQuestion.duration ?: 120)
                        }
                    }

                    is DataState.Error -> {
                        disableActionButton()
                        errorHandler("SubmitGetNewQuestion", state.code, state.message)
                        hideLoading()
                    }

                    is DataState.Loading -> showLoading()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Loads the result for the history id into examResult.
     */
    private fun getExamResult(examHistoryId: Int) {
        examUseCase
            .getResultExamUseCase
            .execute(currentExamId, examHistoryId)
            .onEach { state ->
                when (state) {
                    is DataState.Success -> {
                        updateState { copy(examResult = state.data) }
                        hideLoading()
                    }

                    is DataState.Error -> {
                        disableActionButton()
                        errorHandler("GetExamResult", state.code, state.message)
                        hideLoading()
                    }

                    is DataState.Loading -> showLoading()
                }
            }
            .launchIn(viewModelScope)
    }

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

    private fun disableActionButton() {
        updateState {
            copy(actionButtonState = actionButtonState.copy(buttonStatus = ButtonStatus.DISABLE))
        }
    }

    private fun enableActionButton() {
        updateState {
            copy(actionButtonState = actionButtonState.copy(buttonStatus = ButtonStatus.ENABLE))
        }
    }

    /**
     * Counts the question and renders it by kind. MATCH_MAKING changes only the number and
     * duration, so the other fields keep the previous question's values.
     */
    private fun showQuestion(currentQuestionDuration: Int) {
        updateState { copy(currentQuestionNumber = currentQuestionNumber + 1, currentQuestionDuration = currentQuestionDuration) }
        when (currentQuestion.kind) {
            QuestionKind.SINGLE_CHOICE -> showSingleChoiceData()
            QuestionKind.MULTIPLE_CHOICE -> showMultipleChoiceData()
            QuestionKind.TRUE_FALSE -> showTrueFalseData()
            QuestionKind.BLANK -> showBlankData()
            QuestionKind.MATCH_MAKING -> {}
            QuestionKind.ARRANGING -> showArranging()
        }
    }

    /**
     * Clears the previous single-choice selection so no option appears chosen.
     */
    private fun showSingleChoiceData() {
        updateState {
            copy(
                title = currentQuestion.title,
                description = currentQuestion.description,
                image = currentQuestion.image,
                audio = currentQuestion.audio,
                video = currentQuestion.video,
                displayWord = currentQuestion.displayWord == true,
                kind = currentQuestion.kind,
                optionList = currentQuestion.options,
                selectedSingleChoiceIndex = null
            )
        }
    }

    /**
     * Falls back to text options when optionsType is null, and starts with one false flag per
     * option.
     */
    private fun showMultipleChoiceData() {
        updateState {
            copy(
                title = currentQuestion.title,
                description = currentQuestion.description,
                image = currentQuestion.image,
                audio = currentQuestion.audio,
                video = currentQuestion.video,
                displayWord = currentQuestion.displayWord == true,
                kind = currentQuestion.kind,
                optionList = currentQuestion.options,
                optionsType = currentQuestion.optionsType ?: QuestionOptionType.TEXT,
                isMultipleChoiceOptionSelectedList = List(currentQuestion.options.size) { false }
            )
        }
    }

    /**
     * The verdict list is reallocated to one false per statement only when it is missing or a
     * different size, so a same-sized list keeps earlier verdicts until clicks overwrite them. The
     * statement index restarts at 0.
     */
    private fun showTrueFalseData() {
        // If true/false answer item list is null or hasn't generated yet
        if (!::trueFalseAnswerList.isInitialized || (::trueFalseAnswerList.isInitialized && trueFalseAnswerList.size != currentQuestion.options.size)) trueFalseAnswerList = MutableList(currentQuestion.options.size) { false }
        updateState {
            copy(
                title = currentQuestion.title,
                description = currentQuestion.description,
                image = currentQuestion.image,
                audio = currentQuestion.audio,
                video = currentQuestion.video,
                displayWord = currentQuestion.displayWord == true,
                kind = currentQuestion.kind,
                optionList = currentQuestion.options,
                isTrueSelected = false,
                isFalseSelected = false,
                currentTrueFalseOptionIndex = 0,
            )
        }
    }

    /**
     * Blank questions show only the shared fields; their answer arrives through the completion
     * events.
     */
    private fun showBlankData() {
        updateState {
            copy(
                title = currentQuestion.title,
                description = currentQuestion.description,
                image = currentQuestion.image,
                audio = currentQuestion.audio,
                video = currentQuestion.video,
                displayWord = currentQuestion.displayWord == true,
                kind = currentQuestion.kind,
                optionList = currentQuestion.options,
            )
        }
    }

    /**
     * Arranging questions show the same fields as blanks; their order arrives through the
     * completion events.
     */
    private fun showArranging() {
        updateState {
            copy(
                title = currentQuestion.title,
                description = currentQuestion.description,
                image = currentQuestion.image,
                audio = currentQuestion.audio,
                video = currentQuestion.video,
                displayWord = currentQuestion.displayWord == true,
                kind = currentQuestion.kind,
                optionList = currentQuestion.options,
            )
        }
    }

    /**
     * True when any flag is set; an empty list gives false.
     */
    private fun atLeastOneMultiChoiceItemSelected(newSelectedMultipleChoiceItems: List<Boolean>): Boolean = newSelectedMultipleChoiceItems.count { it } > 0

    /**
     * Clears the per-question answer and selection state and disables the button. optionList is
     * emptied except for true/false, whose statements stay on screen while the index moves.
     */
    private fun removeAnswerStatus() {
        updateState {
            copy(
                answer = null,
                selectedSingleChoiceIndex = null,
                isMultipleChoiceOptionSelectedList = emptyList(),
                isTrueSelected = false,
                isFalseSelected = false,
                optionList = if (currentQuestion.kind != QuestionKind.TRUE_FALSE) emptyList() else optionList,
                actionButtonState = actionButtonState.copy(buttonStatus = ButtonStatus.DISABLE)
            )
        }
    }

    /**
     * Plays one option's audio, replacing any current playback. onCompletion runs after cleanup
     * when the clip ends.
     */
    private fun playAudio(audioUri: String, onCompletion: () -> Unit = {}) {
        viewModelScope.launch {
            // Called before taking the lock because stopAudio takes the same Mutex, which is not
            // reentrant.
            stopAudio()
            mediaPlayerMutex.lock()
            try {
                // Releases anything another playAudio call set between stopAudio and this lock; in
                // the usual path both are already null.
                mediaPlayer?.runCatching { release() }
                visualizer?.runCatching { release() }
                val player = MediaPlayer().apply {
                    try {
                        setDataSource(audioUri)
                        // Preparation is asynchronous. Starting playback, setting isPlaying,
                        // attaching the visualizer and polling progress all happen in the prepared
                        // listener, which may run after the lock is released.
                        prepareAsync()
                        setOnPreparedListener {
                            start()
                            _uiState.update { it.copy(isPlaying = true) }
                            setupVisualizer()
                            startProgressUpdates()
                        }
                        // When the clip ends, the playing index is cleared, and cleanup plus the
                        // callback run in a new coroutine because stopAudio suspends.
                        setOnCompletionListener {
                            updateState { copy(playingOptionIndex = null) }
                            viewModelScope.launch {
                                stopAudio()
                                onCompletion()
                            }
                        }
                    } catch (e: Exception) {
                        // A failure while setting the source releases this player and clears the
                        // playing state.
                        Log.e("MediaPlayer", "Error playing audio: ${e.message}")
                        release()
                        updateState { copy(playingOptionIndex = null, isPlaying = false) }
                    }
                }
                mediaPlayer = player
            } finally {
                mediaPlayerMutex.unlock()
            }
        }
    }

    /**
     * Attaches a Visualizer to the player's audio session to feed the amplitude list shown during
     * playback.
     */
    private fun setupVisualizer() {
        try {
            val audioSessionId = mediaPlayer?.audioSessionId
            // A missing player or a session id of 0 skips the visualizer and only logs.
            if (audioSessionId != null && audioSessionId != 0) {
                visualizer = Visualizer(audioSessionId).apply {
                    // getCaptureSizeRange returns the minimum and maximum sizes, and index 1 picks
                    // the largest.
                    captureSize = Visualizer.getCaptureSizeRange()[1] // Set capture size
                }
                // Captures waveform only (fft off) at the maximum rate. Each capture appends one
                // amplitude, so the list grows for the whole playback until stopAudio empties it.
                visualizer?.setDataCaptureListener(object : Visualizer.OnDataCaptureListener {
                    override fun onWaveFormDataCapture(visualizer: Visualizer?, waveform: ByteArray?, samplingRate: Int) {
                        waveform?.let {
                            val amplitude = calculateAmplitude(waveform = it)
                            val existingAmplitudes = uiState.value.amplitudes
                            val newAmplitudes = (existingAmplitudes?.toMutableList() ?: mutableListOf()).apply { add(amplitude) }
                            _uiState.update { state -> state.copy(amplitudes = newAmplitudes) }
                        }
                    }

                    override fun onFftDataCapture(visualizer: Visualizer?, fft: ByteArray?, samplingRate: Int) {
                    }
                }, Visualizer.getMaxCaptureRate(), true, false)
                visualizer?.enabled = true
            } else {
                Log.e("Visualizer", "Audio session ID not valid")
            }
        } catch (e: Exception) {
            Log.e("Visualizer", "Error setting up visualizer: ${e.message}")
        }
    }

    // Absolute value of the last sample in the waveform
    private fun calculateAmplitude(waveform: ByteArray): Int {
        // Peak distance from the centre of the unsigned 8-bit waveform: samples are centred on
        // 128, so silence gives 0; an empty waveform gives 0.
        var amplitude = 0
        for (byte in waveform) {
            // For the bytes 0x80, 0xC0 and 0x10 the distances are 0, 64 and 112, so 112 is
            // returned; results range from 0 to 128.
            amplitude = maxOf(amplitude, kotlin.math.abs((byte.toInt() and 0xFF) - 128))
        }
        return amplitude
    }

    /**
     * Polls the player every 200 ms on the main thread and publishes position over duration, e.g.
     * 30000 of 120000 ms gives 0.25. Any earlier poller is cancelled first.
     */
    private fun startProgressUpdates() {
        progressJob?.cancel()
        progressJob = viewModelScope.launch(Dispatchers.Main) {
            try {
                // The loop ends once the player stops playing or is set to null, and a zero
                // duration skips the update.
                while (mediaPlayer?.isPlaying == true) {
                    val currentPosition = mediaPlayer?.currentPosition?.toFloat() ?: 0f
                    val duration = mediaPlayer?.duration?.toFloat() ?: 0f
                    if (duration > 0) {
                        val progress = currentPosition / duration
                        _uiState.update { it.copy(progress = progress) }
                    }
                    delay(200L)
                }
            } catch (e: IllegalStateException) {
                // An IllegalStateException from querying the player ends polling with a log entry.
                Log.e("startProgressUpdatesERROR", "${e.message}")
            }
        }
    }

    /**
     * Stops and releases the player and visualizer, cancels polling and resets playback state,
     * holding the Mutex for the whole cleanup.
     */
    private suspend fun stopAudio() {
        mediaPlayerMutex.lock()
        try {
            Log.d("MediaPlayer", "stopAudio called")
            mediaPlayer?.let { mediaPlayer ->
                try {
                    // stop() is called only while playing, but release() runs either way. Errors
                    // are logged so that the visualizer and job cleanup below still run.
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.stop()
                    }
                    mediaPlayer.release()
                } catch (e: Throwable) {
                    Log.e("MediaPlayer", "Error in stopping audio: ${e.message}")
                }
            }
            mediaPlayer = null
            try {
                // Errors from disabling or releasing the visualizer are ignored.
                visualizer?.enabled = false
                visualizer?.release()
            } catch (e: Throwable) {
            }
            visualizer = null
            progressJob?.cancel()
            progressJob = null

            // Progress, the playing flag and the amplitudes are reset on the main dispatcher.
            withContext(Dispatchers.Main) {
                // The playing index is left to the event handlers, which set it to null.
                _uiState.update { it.copy(progress = 0f, isPlaying = false, amplitudes = emptyList()) }
            }
        } finally {
            mediaPlayerMutex.unlock()
        }
    }

    /**
     * Releases the player and visualizer directly when the view model is destroyed, ignoring
     * visualizer errors and logging player errors.
     */
    override fun onCleared() {
        super.onCleared()
        try {
            visualizer?.release()
        } catch (e: Throwable) {
        }
        visualizer = null
        try {
            mediaPlayer?.release()
        } catch (e: Throwable) {
            Log.e("MediaPlayer", "Error in releasing audio: ${e.message}")
        }
        mediaPlayer = null
        progressJob?.cancel()
        progressJob = null
        viewModelScope.launch { stopAudio() }
    }

    /**
     * Shows a toast for ToastDuration.DURATION_3_SECONDS. A toast requested while another is
     * visible is dropped, not queued.
     */
    private fun showToast(toastState: ToastState) {
        viewModelScope.launch {
            if (!uiState.value.isToastVisible) {
                updateState { copy(toastState = toastState, isToastVisible = true) }
                delay(ToastDuration.DURATION_3_SECONDS)
                hideToast()
            }
        }
    }

    private fun hideToast() {
        updateState { copy(isToastVisible = false) }
    }

    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState { copy(bottomSheetState = bottomSheetState, isBottomSheetOpen = true) }
    }

    private fun hideBottomSheet() {
        updateState { copy(isBottomSheetOpen = false) }
    }

    /**
     * Maps error codes. Unknown, no-internet and service-unavailable codes become warning toasts
     * carrying the message; anything else becomes a bottom sheet.
     */
    private fun errorHandler(apiType: String, code: Int, message: String) {
        when (code) {
            DataConstant.ERROR_CODE_UNKNOWN -> showToast(
                ToastState(
                    ToastState.TOAST_TYPE_WARNING,
                    title = getString(R.string.splash_error_title_unknown),
                    description = message
                )
            )

            DataConstant.ERROR_CODE_NO_INTERNET -> showToast(
                ToastState(
                    ToastState.TOAST_TYPE_WARNING,
                    title = getString(R.string.splash_error_title_no_internet),
                    description = message
                )
            )

            DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE -> showToast(
                ToastState(
                    ToastState.TOAST_TYPE_WARNING,
                    title = getString(R.string.splash_error_title_server_unavailable),
                    description = message
                )
            )

            else -> {
                when {
                    // not enough coins to purchase the section
                    ((apiType == "GetDetail" || apiType == "CreateExam") && code == 400) -> {
                        // The stroke (buy) button opens billing, and the solid button leaves
                        // through NavBack.
                        showBottomSheet(
                            BottomSheetState(
                                imageId = R.drawable.img_art_coin,
                                title = "",
                                description = getString(R.string.uh_oh_not_enough_coins_to_purchase_this_section),
                                strokeButtonText = getString(R.string.buy),
                                onSolidClick = { sendEffect(ExamEffect.NavBack) },
                                onStrokeClick = {
                                    sendEffect(
                                        ExamEffect.NavBilling
                                    )
                                },
                            )
                        )
                    }

                    else -> {
                        // Any other error gets the shared response-error sheet, with both buttons
                        // closing the screen.
                        val bottomSheetState = createResErrorBSS(message)
                        showBottomSheet(
                            bottomSheetState.copy(
                                onSolidClick = { sendEffect(ExamEffect.NavClose) },
                                onStrokeClick = { sendEffect(ExamEffect.NavClose) }
                            )
                        )
                    }
                }
            }
        }
    }
}
