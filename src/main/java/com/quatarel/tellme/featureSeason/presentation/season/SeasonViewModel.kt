/*
 * Runs the season screen: it loads the user's reward counts and the list of seasons, turns each
 * season's steps into a display list, and maps screen events to state changes or navigation
 * effects. OnStart first reads the reward counts cached in DataStore, then starts two flows:
 * getUserData, which saves fresh counts back to DataStore as JSON, and getUserSeasonData. On a
 * normal load, season data goes through changeStepSummary, which builds the step list, and then
 * processSeasonData, which adds click handlers, sizes and images. If OnChangeStatusUpdate has
 * stored an UpdateLocalData with updateStatus true, the next season load instead patches only the
 * matching step of the matching season and keeps the handlers and sizes already computed. That
 * marker is cleared after every success or error.
 */
package com.quatarel.tellme.featureSeason.presentation.season

import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import androidx.compose.runtime.toMutableStateList
import androidx.core.content.ContextCompat
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.RewardCount
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.util.helper.DetailType
import com.quatarel.tellme.core.presentation.util.helper.ToastDuration
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.SeasonExamType
import com.quatarel.tellme.featureSeason.domain.model.GetSeasonForUserDataModel
import com.quatarel.tellme.featureSeason.domain.model.ModelDataModel
import com.quatarel.tellme.featureSeason.domain.model.StepSummaryDataModel
import com.quatarel.tellme.featureSeason.domain.model.StepsSummaryModel
import com.quatarel.tellme.featureSeason.domain.useCase.SeasonUseCase
import com.google.gson.Gson
import javax.inject.Inject
import kotlin.random.Random
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State is SeasonState and one-shot actions are SeasonEffect values sent through sendEffect;
 * uiState, _uiState and updateState come from BaseViewModel and all point at the same state flow.
 */
class SeasonViewModel @Inject constructor(
    app: App,
    private val seasonUseCase: SeasonUseCase,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<SeasonState, SeasonEffect>(app, SeasonState()) {

    var index = 0

    /**
     * Reward counts read from DataStore on OnStart; getUserData reads it only to decide whether to
     * show its loading flag.
     */
    var userData: RewardCount? = null

    /**
     * This is the only public entry point for screen events; every branch either changes state or
     * sends a single effect.
     */
    fun onEvent(event: SeasonEvent) {
        when (event) {

            SeasonEvent.OnStart -> {
                Log.e("updateLocalData", "updateLocalData : ${uiState.value.updateLocalData}")
                // This must run before getUserData starts, because that flow's Loading branch
                // checks this field to see whether cached counts already exist.
                userData = getRewardCountFromDataStore()

                getUserData()
                getUserSeasonData()
            }

            is SeasonEvent.OnChangeSeason -> {
                // Stores only the selected season index and lesson count; nothing is reloaded.
                _uiState.update { state ->
                    state.copy(
                        seasonIndex = event.index,
                        countLesson = event.lessonCount
                    )
                }
            }

            is SeasonEvent.OnChangeStatusUpdate -> {
                Log.e("event.status", "event.status : ${event.updateLocalData}")
                // Copies the event's four fields into a fresh UpdateLocalData; getUserSeasonData
                // reads it on its next Success to choose between a partial patch and a full
                // rebuild.
                _uiState.update { state ->
                    state.copy(
                        updateLocalData = UpdateLocalData(
                            event.updateLocalData.seasonId,
                            event.updateLocalData.lessonId,
                            event.updateLocalData.type,
                            event.updateLocalData.updateStatus
                        )
                    )
                }
            }

            SeasonEvent.OnBackClick -> {
                sendEffect(SeasonEffect.NavBack)
            }

            SeasonEvent.OnBadgesClick -> {
                sendEffect(SeasonEffect.NavBadgesClick)
            }

            SeasonEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }

        }
    }

    /**
     * Collects the use case flow in viewModelScope, so collection stops when the ViewModel is
     * cleared; each emission updates the loading flag and the reward data.
     */
    private fun getUserData() {
        seasonUseCase.getUserDataUseCase.execute().onEach { dataState ->
            when (dataState) {
                is DataState.Loading -> {
                    // The flag is raised only when nothing was cached, so a user who already has
                    // cached counts sees them without a loading indicator.
                    if (userData == null) {
                        _uiState.update { state ->
                            state.copy(isGetUserDataLoading = true)
                        }
                    }
                }

                is DataState.Success -> {
                    val gson = Gson()

                    // This local userData shadows the field of the same name, so the field keeps
                    // the value read on OnStart.
                    val userData = RewardCount(
                        heartsCount = dataState.data.heartsCount,
                        coinsCount = dataState.data.coinsCount,
                        pointsCount = dataState.data.pointsCount,
                        diamondsCount = dataState.data.diamondsCount
                    )
                    _uiState.update { state ->
                        state.copy(isGetUserDataLoading = false, rewardCountData = userData)
                    }

                    // Saved under "user_reward_count", the same key getRewardCountFromDataStore
                    // reads, so a later OnStart or a failed request can show these counts.
                    val userDataString = gson.toJson(userData)
                    dataStoreUser.setValue("user_reward_count", userDataString)
                }

                is DataState.Error -> {
                    // On failure it falls back to the counts last saved in DataStore, or null if
                    // none were ever saved, and then shows a toast for the error.
                    val userData: RewardCount? = getRewardCountFromDataStore()
                    _uiState.update { state ->
                        state.copy(isGetUserDataLoading = false, rewardCountData = userData)
                    }
                    errorHandler(dataState.code, dataState.message)
                }

            }
        }.launchIn(viewModelScope)
    }

    /**
     * Collects the season flow in viewModelScope; Loading shows the spinner, and Success either
     * patches the current list or rebuilds it from scratch.
     */
    private fun getUserSeasonData() {
        seasonUseCase.getSeasonForUserUseCase.execute().onEach { dataState ->
            when (dataState) {
                is DataState.Loading -> {
                    showLoading()
                }

                is DataState.Success -> {
                    // Both values are read at the moment of Success, so a status event that
                    // arrives later only affects the following load.
                    val updateLocalData = uiState.value.updateLocalData
                    val seasonData = uiState.value.seasonData?.toMutableList()

                    // A partial patch runs only when updateStatus is true; if no list has been
                    // loaded yet, seasonData?.map yields null and seasonData ends up null.
                    if (updateLocalData?.updateStatus == true) {
                        // Seasons whose seasonId differs from the marker's are kept as they are;
                        // for the matching season, type decides which part is refreshed from the
                        // same season in the fresh response, and if that season is missing from
                        // the response the old one is kept.
                        val updatedData = seasonData?.map { season ->
                            if (season.seasonId == updateLocalData.seasonId) {
                                when (updateLocalData.type) {
                                    "seasonReviewExam" -> {
                                        // Only the review exam object is swapped; the season's
                                        // steps and their click handlers stay as they were built.
                                        dataState.data.find { it.seasonId == season.seasonId }?.let { updateExam ->
                                            season.copy(seasonReviewExam = updateExam.seasonReviewExam)
                                        } ?: season
                                    }

                                    "seasonFifthExam" -> {
                                        dataState.data.find { it.seasonId == season.seasonId }?.let { updateExam ->
                                            season.copy(fifthSeasonReviewExam = updateExam.fifthSeasonReviewExam)
                                        } ?: season
                                    }

                                    "quiz" -> {
                                        // A quiz step is found by comparing the questionHistoryId
                                        // of its first question with lessonId; for example,
                                        // lessonId 42 matches a step whose questions start with
                                        // questionHistoryId 42.
                                        val target = season.stepsSummary?.find { step ->
                                            step.modelData?.questions?.firstOrNull()?.questionHistoryId == updateLocalData.lessonId
                                        }

                                        // The same lookup is run on the fresh response, so the
                                        // match depends on the server keeping the same first
                                        // question for that step.
                                        val newModel = dataState.data
                                            .find { it.seasonId == season.seasonId }
                                            ?.stepsSummary
                                            ?.find { step ->
                                                step.modelData?.questions?.firstOrNull()?.questionHistoryId == updateLocalData.lessonId
                                            }?.modelData

                                        // If the step is missing on either side, the season is
                                        // returned unchanged.
                                        if (target != null && newModel != null) {
                                            val updatedModelData = target.modelData?.copy(
                                                evaluated = newModel.evaluated,
                                                hasPurchased = newModel.hasPurchased,
                                                questions = newModel.questions,
                                                quizPrice = newModel.quizPrice,
                                                quizType = newModel.quizType
                                            )

                                            // target.data, which carries the computed onEvent,
                                            // xOffset and image, is kept. Only modelData changes.
                                            val updatedStep = target.copy(modelData = updatedModelData)
                                            // Every step equal to target is replaced, and all
                                            // other steps keep their position in the list.
                                            val updatedSteps = season.stepsSummary?.map { step ->
                                                if (step == target) updatedStep else step
                                            }

                                            season.copy(stepsSummary = updatedSteps)
                                        } else season
                                    }

                                    "vocab" -> {
                                        // Only the evaluated flag of words is taken from the
                                        // response; if the current season has no words object, it
                                        // stays null.
                                        dataState.data.find { it.seasonId == season.seasonId }?.let { updateExam ->
                                            season.copy(
                                                words = season.words?.copy(
                                                    evaluated = updateExam.words?.evaluated
                                                )
                                            )
                                        } ?: season
                                    }

                                    "grammar" -> {
                                        dataState.data.find { it.seasonId == season.seasonId }?.let { updateExam ->
                                            season.copy(
                                                grammar = season.grammar?.copy(
                                                    evaluated = updateExam.grammar?.evaluated
                                                )
                                            )
                                        } ?: season
                                    }

                                    "speaking", "writing", "listening" -> {
                                        // Lesson steps are matched on modelData.lessonId, and only
                                        // evaluated and hasPurchased are copied, while the quiz
                                        // branch also copies questions, price and type.
                                        val target = season.stepsSummary?.find { step ->
                                            step.modelData?.lessonId == updateLocalData.lessonId
                                        }

                                        val newStep = dataState.data
                                            .find { it.seasonId == season.seasonId }
                                            ?.stepsSummary
                                            ?.find { step ->
                                                step.modelData?.lessonId == updateLocalData.lessonId
                                            }

                                        if (target != null && newStep != null) {
                                            val updatedModelData = target.modelData?.copy(
                                                evaluated = newStep.modelData?.evaluated,
                                                hasPurchased = newStep.modelData?.hasPurchased
                                            )
                                            val updatedStep = target.copy(modelData = updatedModelData)
                                            val updatedSteps = season.stepsSummary?.map { step ->
                                                if (step == target) updatedStep else step
                                            }
                                            season.copy(stepsSummary = updatedSteps)
                                        } else season
                                    }

                                    else -> season
                                }
                            } else season
                        }?.filterNotNull()

                        // This path skips changeStepSummary and processSeasonData, so sizes, fill
                        // images and handlers stay exactly as the last full rebuild left them.
                        updateState {
                            copy(seasonData = updatedData?.toMutableStateList())
                        }
                    } else {
                        // The order matters: changeStepSummary writes the final type into each
                        // step's data.type, and processSeasonData picks handlers and images by
                        // that type.
                        val seasonDta = changeStepSummary(dataState.data)
                        Log.e("TAG", "seasonDtata : $seasonDta")

                        // The rebuilt list replaces the old one completely, and the update marker
                        // is cleared at the same time.
                        updateState {
                            copy(
                                seasonData = processSeasonData(seasonDta).toMutableStateList(),
                                isSeasonEvaluated = false,
                                updateLocalData = null
                            )
                        }
                    }

                    // Runs after both paths, so the next load is a full rebuild unless a new
                    // status event arrives first.
                    _uiState.update { state ->
                        state.copy(isLoading = false, updateLocalData = null)
                    }

                }

                is DataState.Error -> {
                    // On failure the current list stays, a toast is shown, and the marker is
                    // cleared so a stale patch request is not applied to a later response.
                    errorHandler(dataState.code, dataState.message)
                    _uiState.update { state ->
                        state.copy(updateLocalData = null)
                    }
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Reads the pixel width of the default display through WindowManager; if the service is not
     * available, DisplayMetrics keeps its default width of 0, and every size computed from it
     * becomes 0.
     */
    private fun getScreenWidth(): Int {
        val displayMetrics = DisplayMetrics()
        val windowService = ContextCompat.getSystemService(app, WindowManager::class.java)
        windowService?.defaultDisplay?.getMetrics(displayMetrics)
        return displayMetrics.widthPixels
    }

    /**
     * Gives each step a click handler (onEvent), a size (xOffset) cycling through sizeList, an image
     * chosen by type, and a decorative fill image in specialImage, where 0 means none.
     */
    private fun processSeasonData(seasonDataList: List<GetSeasonForUserDataModel>): List<GetSeasonForUserDataModel> {
        // Fill images are handed out in this order for each step size, wrapping back to the start
        // after the fourth.
        val imgListFill = listOf(
            R.drawable.ic_old_man,
            R.drawable.ic_gami_logo_reverse,
            R.drawable.ic_referral_women,
            R.drawable.ic_spark_half
        )

        // How many fill images each step size has used so far, across all seasons
        val sideUsageCount = mutableMapOf<Int, Int>()
        // Sizes scale against a 720 px reference width: at 1080 px screenFactor is 1.5, so the
        // factors 0.8, 1.1 and 1.3 give 96, 132 and 156.
        val screenWidth = getScreenWidth()
        val base = 80
        val sizeList = listOf(0.8f, 1.1f, 1.3f, 1.1f, 0.8f)
        val screenFactor = screenWidth / 720f
        var sizeIndex = 0
        var originalIndexFill = 0

        // sizeIndex, originalIndexFill and sideUsageCount live outside this map, so the size
        // pattern and fill rotation continue from one season into the next.
        return seasonDataList.map { season ->
            val availableSides = 3
            // rand is 0, 1 or 2 and caps how many fill images this season can get, so a roll of 0
            // means the season gets none.
            val rand = Random.nextInt(availableSides)
            // Records the fill images already used in this season, so the same image is never
            // placed twice within one season.
            val validRandFill = LinkedHashSet<Int>()
            var fillCount = 0
            // Maps each step type to the effect it sends when tapped; the map is rebuilt for each
            // season, so its closures can use that season's values.
            val mapUnit: Map<String, (StepsSummaryModel, GetSeasonForUserDataModel) -> Any?> =
                mapOf(
                    "grammar" to { stepData: StepsSummaryModel, season: GetSeasonForUserDataModel ->
                        season.seasonId?.let {
                            sendEffect(
                                SeasonEffect.NavigateToGrammarScreenClick(
                                    seasonId = it,
                                    type = DetailType.SEASON_GRAMMAR,
                                    evaluated = season.grammar?.evaluated ?: false
                                )
                            )
                        }
                    },

                    "vocab" to { stepData: StepsSummaryModel, season: GetSeasonForUserDataModel ->
                        season.seasonId?.let { SeasonId ->
                            sendEffect(
                                SeasonEffect.NavigateToGrammarScreenClick(
                                    seasonId = SeasonId,
                                    type = DetailType.SEASON_VOCAB,
                                    evaluated = season.words?.evaluated ?: false
                                )
                            )
                        }
                    }, "quiz" to { stepData: StepsSummaryModel, season: GetSeasonForUserDataModel ->
                        val questionIds =
                            stepData.modelData?.questions?.mapNotNull { it.questionHistoryId }
                                ?: emptyList()
                        // A missing quizType is sent as 0, and a missing questions list is sent as
                        // an empty id list.
                        val quizType = stepData.modelData?.quizType ?: 0
                        sendEffect(
                            SeasonEffect.NavigateToQuizScreen(
                                questionIds = questionIds,
                                quizType = quizType
                            )
                        )
                    },

                    "seasonFifthExam" to { stepData: StepsSummaryModel, season: GetSeasonForUserDataModel ->
                        val fifthExam = stepData.data?.fifthSeasonExam
                        // Sends nothing when the step data has no fifthSeasonExam;
                        // changeStepSummary sets that field on every step of this type, and any
                        // missing id or flag defaults to 0 or false.
                        fifthExam?.let {
                            sendEffect(
                                SeasonEffect.NavigateToExamScreen(
                                    seasonId = season.seasonId ?: 0,
                                    examId = it.examId ?: 0,
                                    evaluated = it.evaluated ?: false,
                                    hasPurchased = it.hasPurchased ?: false,
                                    seasonExamType = SeasonExamType.SEASON_FIFTH_REVIEW_EXAM
                                )
                            )
                        }
                    },

                    "seasonReviewExam" to { stepData: StepsSummaryModel, season: GetSeasonForUserDataModel ->
                        val seasonExam = stepData.data?.seasonReviewExam
                        // Same pattern as the fifth exam, but it reads seasonReviewExam and uses
                        // the SEASON_REVIEW_EXAM exam type.
                        seasonExam?.let {
                            sendEffect(
                                SeasonEffect.NavigateToExamScreen(
                                    seasonId = season.seasonId ?: 0,
                                    examId = it.examId ?: 0,
                                    evaluated = it.evaluated ?: false,
                                    hasPurchased = it.hasPurchased ?: false,
                                    seasonExamType = SeasonExamType.SEASON_REVIEW_EXAM
                                )
                            )
                        }
                    },
                    "speaking" to { stepData: StepsSummaryModel, season: GetSeasonForUserDataModel ->
                        stepData.modelData?.lessonId?.let {
                            // Speaking, writing and listening send nothing when the step has no
                            // lessonId.
                            sendEffect(
                                SeasonEffect.NavigateToSpeakingScreenClick(
                                    it
                                )
                            )
                        }
                    },
                    "writing" to { stepData: StepsSummaryModel, season: GetSeasonForUserDataModel ->
                        stepData.modelData?.lessonId?.let {
                            sendEffect(
                                SeasonEffect.NavigateToWritingScreen(
                                    it
                                )
                            )
                        }
                    },
                    "listening" to { stepData: StepsSummaryModel, season: GetSeasonForUserDataModel ->
                        stepData.modelData?.lessonId?.let {
                            sendEffect(
                                SeasonEffect.NavigateToListeningScreen(
                                    it
                                )
                            )
                        }
                    },
                )

            val imgMap: Map<String, Int> = mapOf(
                "grammar" to R.drawable.img_vocabulary,
                "vocab" to R.drawable.img_vocab,
                "quiz" to R.drawable.img_quize,
                "seasonReviewExam" to R.drawable.img_exam,
                "seasonFifthExam" to R.drawable.ic_stars,
                "speaking" to R.drawable.img_speaking,
                "writing" to R.drawable.img_writing_book,
                "listening" to R.drawable.img_headphones
            )

            // Clears the loading flag once for every season, before that season's steps are
            // processed.
            hideLoading()
            season.copy(
                stepsSummary = season.stepsSummary?.map { stepData ->

                    val updatedData = stepData.data?.let { modelData ->
                        // Unknown step types get a handler that only builds the navigation action
                        val onClick = mapUnit[modelData.type]
                            ?: { stepsSummaryModel: StepsSummaryModel, getSeasonForUserDataModel: GetSeasonForUserDataModel ->
                                {
                                    android.util.Log.e(
                                        "season.grammar?.evaluated",
                                        "season.grammar?.evaluated : ${getSeasonForUserDataModel.grammar?.evaluated}"
                                    )
                                    getSeasonForUserDataModel.seasonId?.let {
                                        sendEffect(
                                            SeasonEffect.NavigateToGrammarScreenClick(

                                                seasonId = it,
                                                type = DetailType.SEASON_GRAMMAR,
                                                evaluated = getSeasonForUserDataModel.grammar?.evaluated
                                                    ?: false
                                            )
                                        )
                                    }
                                }
                            }

                        // Any type not found in imgMap falls back to the same image as grammar.
                        val matchedImg = imgMap[modelData.type] ?: R.drawable.img_vocabulary

                        // The size cycles through sizeList by sizeIndex, so seven steps at 1080 px
                        // get 96, 132, 156, 132, 96, then the skip below, then 156.
                        val currentIndex = sizeIndex % sizeList.size

                        var size = when (currentIndex) {
                            0 -> (base * sizeList[0] * screenFactor).toInt()
                            1 -> (base * sizeList[1] * screenFactor).toInt()
                            2 -> (base * sizeList[2] * screenFactor).toInt()
                            3 -> (base * sizeList[3] * screenFactor).toInt()
                            else -> (base * sizeList[4] * screenFactor).toInt()
                        }

                        // Avoid two consecutive steps of the same size
                        if (originalIndexFill == size) {
                            // Indexes 4 and 0 both use the factor 0.8, so wrapping around would
                            // give the same size twice; this moves to index 1. For example, after
                            // 96 at index 4, the next step gets 132 instead of a second 96.
                            sizeIndex++
                            val currentIndex = sizeIndex % sizeList.size

                            size = when (currentIndex) {
                                0 -> (base * sizeList[0] * screenFactor).toInt()
                                1 -> (base * sizeList[1] * screenFactor).toInt()
                                2 -> (base * sizeList[2] * screenFactor).toInt()
                                3 -> (base * sizeList[3] * screenFactor).toInt()
                                else -> (base * sizeList[4] * screenFactor).toInt()
                            }
                        }
                        val safeSize = size
                        // Holds the size just used so the next step can compare against it; it
                        // starts at 0, so the first step never triggers the skip.
                        originalIndexFill = safeSize


                        // Advances after every step with data, so the cycle also continues past
                        // skipped sizes.
                        sizeIndex++
                        val safeRandFill = if ((safeSize == 156 || safeSize == 96) && fillCount < rand) {
                            // Fills are considered only for sizes exactly 156 or 96 (the 1.3 and
                            // 0.8 sizes at 1080 px) and only while this season is under its rand
                            // cap; the usage count for that size picks the next image in
                            // imgListFill.
                            val randFill = sideUsageCount.getOrPut(safeSize) { 0 }
                            val newDraw = imgListFill[randFill % imgListFill.size]
                            // If the image was already used in this season, the step gets 0 and
                            // the counter does not advance, so that size offers the same image
                            // again on its next turn.
                            if (validRandFill.add(newDraw)){
                                sideUsageCount[safeSize] = sideUsageCount[safeSize]!! + 1
                                   fillCount++
                                newDraw
                            }else {
                                0
                            }
                        } else 0


                        // The handler checks the id the step type depends on and does nothing when
                        // it is null, so a tap on a step without an id is ignored.
                        modelData.copy(
                            onEvent = {
                                // Season-wide steps need a season id, lesson steps need a lesson id
                                val id = when (modelData.type) {
                                    "seasonReviewExam", "seasonFifthExam", "quiz", "vocab", "grammar" -> season.seasonId
                                    else -> stepData.modelData?.lessonId
                                }
                                if (id != null) {
                                    onClick(stepData, season)
                                }
                            },
                            xOffset = safeSize,
                            image = matchedImg,
                            specialImage = safeRandFill
                        )
                    }
                    // Steps without data are passed through unchanged, with no handler, size or
                    // image.
                    stepData.copy(data = updatedData)
                }
            )
        }.filterNotNull()
    }

    /**
     * For each season it builds a new step list: a vocab placeholder and a grammar placeholder
     * first, then the server's steps, then the review exam and fifth exam when they exist. Each
     * server step is retyped from lessonType, falling back to the step's own type, so
     * processSeasonData can key on it.
     */
    private fun changeStepSummary(seasonDataList: List<GetSeasonForUserDataModel>): List<GetSeasonForUserDataModel> {

        return seasonDataList.map { season ->
            val stepsSummary = mutableListOf<StepsSummaryModel>()

            // Stays true only if every server step has modelData.evaluated equal to true; a season
            // with no server steps stays true.
            var seasonStatus = true


            val vocab = StepSummaryDataModel(type = "vocab")
            stepsSummary.add(StepsSummaryModel(data = vocab))

            val grammar = StepSummaryDataModel(type = "grammar")
            stepsSummary.add(StepsSummaryModel(data = grammar))

            season.stepsSummary?.forEach { step ->
                stepsSummary.add(
                    step.copy(data = step.data?.copy(type = step.data.lessonType ?: step.type))
                )
                // A null modelData or a null evaluated flag also counts as not evaluated.
                if (step.modelData?.evaluated != true) {
                    seasonStatus = false
                }
            }

            season.seasonReviewExam?.let { seasonReviewExam ->
                val model = StepSummaryDataModel(
                    type = "seasonReviewExam",
                    seasonReviewExam = seasonReviewExam
                )
                // The exam step's modelData carries only the exam's evaluated and hasPurchased
                // flags; all other arguments are null.
                val modelData = ModelDataModel(
                    seasonReviewExam.evaluated,
                    null,
                    null,
                    seasonReviewExam.hasPurchased,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
                // The exam is added only when existExam is true; null or false leaves it out even
                // though the exam object is present.
                if (seasonReviewExam.existExam == true) {
                    stepsSummary.add(
                        StepsSummaryModel(
                            data = model,
                            modelData = modelData
                        )
                    )
                }
            }

            // Same rules as the review exam, but the step type is "seasonFifthExam" and the data
            // is stored in fifthSeasonExam.
            season.fifthSeasonReviewExam?.let { fifthSeasonReviewExam ->
                val model = StepSummaryDataModel(
                    type = "seasonFifthExam",
                    fifthSeasonExam = fifthSeasonReviewExam
                )
                val modelData = ModelDataModel(
                    fifthSeasonReviewExam.evaluated,
                    null,
                    null,
                    fifthSeasonReviewExam.hasPurchased,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                )
                if (fifthSeasonReviewExam.existExam == true) {
                    stepsSummary.add(
                        StepsSummaryModel(
                            data = model,
                            modelData = modelData
                        )
                    )
                }
            }

            // This runs once per season inside map, so the last season in the list decides the
            // button state; for example, if the third of three seasons has an unevaluated step,
            // the button is disabled.
            updateState {
                copy(
                    isSeasonEvaluated = seasonStatus,
                    actionButtonState = ButtonState(
                        text = getString(R.string.new_season),
                        buttonStatus = if (seasonStatus) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                    )
                )
            }
            // Server steps appear in their original order, between the two placeholder steps and
            // the exam steps.
            season.copy(stepsSummary = stepsSummary)

        }.filterNotNull()
    }

    /**
     * Show loading state
     * */
    override fun showLoading() {
        updateState {
            copy(isLoading = true)
        }
    }

    /**
     * Hide loading state
     * */
    override fun hideLoading() {
        updateState {
            copy(isLoading = false)
        }
    }

    /**
     * Show an error toast titled according to the error code
     * */
    private fun errorHandler(code: Int, message: String) {
        // The no-internet, service-unavailable and unknown codes each get their own title; any
        // other code gets an empty title, and the server message is always used as the
        // description.
        when (code) {
            DataConstant.ERROR_CODE_NO_INTERNET -> {
                showToast(
                    toastState = ToastState(
                        type = ToastState.TOAST_TYPE_WARNING,
                        title = getString(R.string.splash_error_title_no_internet),
                        description = message
                    )
                )
            }

            DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE -> {
                showToast(
                    toastState = ToastState(
                        type = ToastState.TOAST_TYPE_WARNING,
                        title = getString(R.string.splash_error_title_server_unavailable),
                        description = message
                    )
                )
            }

            DataConstant.ERROR_CODE_UNKNOWN -> {
                showToast(
                    toastState = ToastState(
                        type = ToastState.TOAST_TYPE_WARNING,
                        title = getString(R.string.splash_error_title_unknown),
                        description = message
                    )
                )
            }

            else -> {
                showToast(
                    toastState = ToastState(
                        type = ToastState.TOAST_TYPE_WARNING,
                        description = message,
                        title = ""
                    )
                )
            }
        }
    }

    /**
     * Show Toast
     * */
    private fun showToast(toastState: ToastState) {
        // While a toast is visible, new toasts are dropped rather than queued; the visible one is
        // hidden after ToastDuration.DURATION_3_SECONDS.
        viewModelScope.launch {
            if (!uiState.value.isToastVisible) {
                updateState {
                    copy(
                        toastState = toastState,
                        isToastVisible = true
                    )
                }
                delay(ToastDuration.DURATION_3_SECONDS)
                hideToast()
            }
        }
    }

    /**
     * Hide Toast
     * */
    private fun hideToast() {
        updateState {
            copy(
                isToastVisible = false
            )
        }
    }

    /**
     * Show bottom sheet
     * */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        // Sets the open flag and the sheet content in one state update, so the sheet never shows
        // without content.
        updateState {
            copy(
                isBottomSheetOpen = true,
                bottomSheetState = bottomSheetState
            )
        }
    }

    /**
     * Hide bottom sheet
     * */
    private fun hideBottomSheet() {
        // Only the open flag is cleared; bottomSheetState keeps its last content.
        updateState {
            copy(
                isBottomSheetOpen = false
            )
        }
    }

    /**
     * This function retrieves the user's reward data from DataStore and returns it as a `RewardCount` object.
     *
     * @return RewardCount? - A `RewardCount` object if the data exists in DataStore, otherwise `null`.
     */
    private fun getRewardCountFromDataStore(): RewardCount? {
        // Reads the key that getUserData writes; it returns null when nothing has been saved, and
        // malformed JSON makes Gson's fromJson throw.
        val userDataJson = dataStoreUser.getString("user_reward_count")
        return userDataJson?.let { Gson().fromJson(it, RewardCount::class.java) }
    }

}
