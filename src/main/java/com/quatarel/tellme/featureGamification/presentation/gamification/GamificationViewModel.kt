/*
 * Loads the gamification screens' data (goal, badges, referral and streak) from use-case flows
 * into one `GamificationState` and emits navigation effects. `onEvent` sends each screen-start
 * event to a private loader. Each loader collects a `DataState` flow in `viewModelScope`, sets a
 * loading flag on Loading, writes the data on Success and shows a warning toast through
 * `errorHandler` on Error. The badge path is chained: the achievement catalog is stored first,
 * then the history call merges the user's claims and counters into each catalog item and sorts
 * active items first. A claim needs a prior `YouGotBadgesClick`, because that event stores the
 * `achievementId` the claim reads.
 */
package com.quatarel.tellme.featureGamification.presentation.gamification

import android.util.Log
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.useCase.CoreUseCase
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.util.helper.ToastDuration
import com.quatarel.tellme.featureGamification.domain.useCase.GamificationUseCase
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEffect
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationEvent
import com.quatarel.tellme.featureGamification.presentation.gamification.contract.GamificationState
import com.quatarel.tellme.featureGamification.presentation.gamification.screens.badge.isOnOrOff
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Starts from a default `GamificationState()`. It reads data through `gamificationUseCase` and the
 * modal list through `coreUseCase`.
 */
class GamificationViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
    app: App, private val gamificationUseCase: GamificationUseCase,
    private val coreUseCase: CoreUseCase
) : BaseViewModel<GamificationState, GamificationEffect>(app, GamificationState()) {

    /*
    ###########################################################################################
    ----------------------------------------- onEvent -------------------------------------
    ###########################################################################################
    */
    fun onEvent(event: GamificationEvent) {
        // Screen-start events call `launchIn` again each time they arrive, so sending the same
        // event twice runs two collectors of the same flow side by side.
        when (event) {

            GamificationEvent.OnStartGoalScreen -> {
                gamificationUser()
            }

            // This only requests the catalog. The history request is made from the catalog's
            // success branch, so the two calls always run in that order.
            GamificationEvent.OnStartBadgeScreen -> {
                achievementsList()
            }

            GamificationEvent.OnStartReferralScreen -> {
                gamificationReferral()
            }

            GamificationEvent.OnStartStreakScreen -> {
                gamificationStreak()
            }

            is GamificationEvent.OnChangeAnimateVisibleRewards -> {
                updateState { copy(isRewardVisible = event.isVisible) }
            }

            is GamificationEvent.OnChangeStateTabIndex -> {
                updateState { copy(indexTab = event.indexTab) }
            }

            GamificationEvent.OnClaimRewardClick -> {
                // When no badge has been selected, `achievementId` is still null and the click is
                // ignored without any feedback.
                if (uiState.value.achievementId != null) {
                    achievementsUserClaim(uiState.value.achievementId!!)
                }
            }

            is GamificationEvent.YouGotBadgesClick -> {
                // Stores the tapped badge as the current selection. A null description or claim
                // date becomes an empty string. The action button is enabled only when `isNew` is
                // set, and `isNew` is computed in `achievementsHistoryList`, so a badge that is
                // already claimed at its current level opens with a disabled button.
                _uiState.update {
                    it.copy(
                        achievementId = event.dataAchievement.id,
                        achievementDescription = event.dataAchievement.description ?: "",
                        achievementDate = event.dataAchievement.claimDate ?: "",
                        actionButtonState = it.actionButtonState.copy(
                            buttonStatus = if (event.dataAchievement.isNew) {
                                ButtonStatus.ENABLE
                            } else {
                                ButtonStatus.DISABLE
                            }
                        )
                    )
                }
                // The effect is sent after the state update, so the destination screen can read
                // the selected badge from state.
                sendEffect(GamificationEffect.NavToYouGotBadges)
            }

            GamificationEvent.OnBackClick -> {
                // Replaces the whole `ButtonState` with a fresh one set to ENABLE and hides the
                // reward animation before leaving.
                _uiState.update {
                    it.copy(
                        isRewardVisible = false,
                        actionButtonState = ButtonState(buttonStatus = ButtonStatus.ENABLE)
                    )
                }
                sendEffect(GamificationEffect.NavBack)
            }

            GamificationEvent.BottomSheetDismiss -> {
                // Only the open flag is cleared. The previous `bottomSheetState` stays in state.
                hideBottomSheet()
            }
        }
    }
    /*
    ###########################################################################################
    ----------------------------------------- useCases -------------------------------------
    ###########################################################################################
    */
    private fun gamificationUser() {
        // This path uses its own `isGamificationLoading` flag instead of the shared `isLoading`.
        // The modal request it starts does toggle `isLoading`.
        gamificationUseCase.gamificationUserUseCase
            .execute()

            .onEach { state ->
                when (state) {

                    is DataState.Success -> {
                        // The modal request runs on every success of the user call.
                        // `isGamificationLoading` is cleared 1.5 seconds after the data is set, not
                        // at the same moment.
                        getGamificationModal()
                        _uiState.update {
                            it.copy(
                                gamificationListData = state.data
                            )
                        }
                        // `delay` suspends the collector inside `onEach`, so any later emission
                        // from this flow is handled only after the pause.
                        delay(1500)
                        _uiState.update {
                            it.copy(
                                isGamificationLoading = false
                            )
                        }
                    }

                    is DataState.Error -> {
                        errorHandler(code = state.code, message = state.message)
                        // On error the flag is cleared at once, with no delay.
                        _uiState.update { it.copy(isGamificationLoading = false) }
                    }

                    is DataState.Loading -> _uiState.update { it.copy(isGamificationLoading = true) }

                }
            }
            .launchIn(viewModelScope)
    }

    private fun gamificationReferral() {
        gamificationUseCase.gamificationReferralUseCase
            .execute()
            .onEach { state ->
                when (state) {

                    is DataState.Success -> {
                        _uiState.update {
                            it.copy(
                                userReferralData = state.data
                            )
                        }
                        // `isLoading` is one flag shared by every loader, so whichever request
                        // finishes first clears it for all of them.
                        hideLoading()
                    }

                    is DataState.Error -> {
                        errorHandler(code = state.code, message = state.message)
                        hideLoading()
                    }

                    is DataState.Loading -> showLoading()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun gamificationStreak() {
        gamificationUseCase.gamificationStreakUseCase
            .execute()
            .onEach { state ->
                when (state) {

                    is DataState.Success -> {
                        // `userStreakData` must be in state before `calculateDate` runs, because
                        // that method reads it from `uiState.value`.
                        _uiState.update {
                            it.copy(
                                userStreakData = state.data
                            )
                        }
                        // calculate streak date
                        calculateDate()
                        hideLoading()
                    }

                    is DataState.Error -> {
                        errorHandler(code = state.code, message = state.message)
                        hideLoading()
                    }

                    is DataState.Loading -> showLoading()
                }
            }
            .launchIn(viewModelScope)
    }

    private fun achievementsUserClaim(achievementId: Int) {
        gamificationUseCase.achievementsUserClaimUseCase
            .execute(achievementId)
            .onEach { state ->
                when (state) {

                    is DataState.Success -> {
                        // On success the claimed data is stored, the reward animation is shown and
                        // the button is disabled, so the same badge cannot be claimed again from
                        // this view.
                        _uiState.update {
                            it.copy(
                                claimedAchievements = state.data,
                                isRewardVisible = true,
                                actionButtonState = ButtonState(buttonStatus = ButtonStatus.DISABLE)
                            )
                        }
                        hideLoading()
                    }

                    is DataState.Error -> {
                        errorHandler(code = state.code, message = state.message)
                        hideLoading()
                    }

                    is DataState.Loading -> showLoading()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Success does not call `hideLoading`, so the spinner stays on until the chained history
     * request finishes. On error the history request is never made.
     */
    private fun achievementsList() {
        gamificationUseCase.achievementsListUseCase
            .execute()
            .onEach { state ->
                when (state) {

                    is DataState.Success -> {
                        // A null list leaves `achievementTotal` null, and `isOnOrOff` then
                        // receives 0 items.
                        _uiState.update {
                            it.copy(
                                achievementTotal = state.data?.size,
                                achievementsList = state.data
                            )
                        }
                        achievementsHistoryList()
                    }

                    is DataState.Error -> {
                        errorHandler(code = state.code, message = state.message)
                        hideLoading()
                    }

                    is DataState.Loading -> showLoading()
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Merges the claim history and the user's counters into each catalog item. For every item, the
     * counter named by `gamificationFiled` is divided by `count` (defaulting to 1) using integer
     * division, and the result is capped at `iteration` (defaulting to 1). For example, a counter
     * of 23, a count of 5 and an iteration of 3 give 23/5 = 4, which is capped to 3. An
     * unrecognised field name gives 0, so the item ends up inactive.
     */
    private fun achievementsHistoryList() {
        gamificationUseCase.achievementsHistoryListUseCase
            .execute()
            .onEach { state ->
                when (state) {
                    is DataState.Success -> {
                        _uiState.update {
                            it.copy(
                                achievementCount = state.data.claimedAchievements?.size,
                                achievementsHistoryList = state.data
                            )
                        }
                        // The claimed records are keyed by their `achievement` field, so they can
                        // be looked up by catalog item id. If several claims share an id,
                        // `associateBy` keeps the last one.
                        val activeHistoryMap = uiState.value.achievementsHistoryList?.claimedAchievements?.associateBy{it.achievement}
                        // The loop walks the list object that was in state when it started. Items
                        // in the claimed branch are changed in place, while the other branch
                        // writes copies into a new list.
                        uiState.value.achievementsList?.forEachIndexed { i, item ->
                            val activeItem = activeHistoryMap?.get(item.id)
                            if  (uiState.value.achievementsHistoryList?.userAchievements != null){

                                 val achievementsHistory = uiState.value.achievementsHistoryList?.userAchievements

                                 // The counter is picked by matching the item's field-name string,
                                 // and this mapping must stay in step with the identical `when` in
                                 // the else branch below.
                                 val userIteration = when(item.gamificationFiled){
                                    "speaking_lesson_count" -> achievementsHistory!!.speakingLessonCount
                                    "key_count" -> achievementsHistory?.keyCount
                                    "voice_time" -> achievementsHistory?.voiceTime
                                    "listening_lesson_count" -> achievementsHistory?.listeningLessonCount
                                    "writing_lesson_count" -> achievementsHistory?.writingLessonCount
                                    "lesson_count" -> achievementsHistory?.lessonCount
                                    "season_complete_count" -> achievementsHistory?.seasonCompleteCount
                                    "referred_users_count" -> achievementsHistory?.referredUsersCount
                                    "league_rank" -> achievementsHistory?.leagueRank
                                    "visit_streak_count" -> achievementsHistory?.visitStreakCount
                                    "quiz_count" -> achievementsHistory?.quizCount
                                    "game_complete_count" -> achievementsHistory?.gameCompleteCount
                                    "fast_in_league_complete" ->  achievementsHistory?.fastInLeagueComplete
                                    "learn_grammar_count" -> achievementsHistory?.learnGrammarCount
                                    "in_app_time" -> achievementsHistory?.inAppTime
                                    "learn_word_count" -> achievementsHistory?.learnWordCount
                                    "exam_count" -> achievementsHistory?.examCount
                                    "full_mark_lesson" -> achievementsHistory?.fullMarkLesson
                                    else -> 0
                                }

                                val  iteration =  userIteration?.div(item.count ?: 1)
                                val   userIterationData = iteration?.coerceAtMost(item.iteration ?: 1)
                                // `isNew` is true when the badge has no claim record, or when the
                                // level stored in the claim differs from the level computed now.
                                // For example, a claim at level 2 with a computed level of 3 marks
                                // the badge as new, which enables its claim button.
                                item.isNew = (item.id != activeItem?.achievement || activeItem == null || activeItem.userIteration != userIterationData)
                                item.claimDate = activeItem?.claimDate
                            }
                            if (activeItem != null) {
                                // For a claimed badge, the level stored in the claim replaces the
                                // computed one. The item counts as active when that level is above
                                // zero, or when `isOnOrOff` reports it as on for the user's
                                // counters.
                                item.userIteration = activeItem.userIteration
                                item.isActive = item.userIteration > 0 || (uiState.value.achievementsHistoryList?.userAchievements?.let { userAchievements ->
                                    isOnOrOff(count = uiState.value.achievementTotal ?: 0, iteration = item.iteration ?: 0, userIteration = item.userIteration, gamificationFiled = item.gamificationFiled ?: "", userAchievements = userAchievements)
                                } ?: false)
                            } else {
                                // Each pass copies the current state list, so copies written in
                                // earlier passes are kept. `toMutableList` copies the references,
                                // so items changed in place in the claimed branch are the same
                                // objects in the new list. Index `i` lines up because both lists
                                // have the same size and order.
                                _uiState.update { currentState ->
                                    val listItems = currentState.achievementsList?.toMutableList() ?: mutableListOf()
                                    val achievementsHistory = uiState.value.achievementsHistoryList?.userAchievements

                                    if (achievementsHistory != null) {
                                        val userIteration = when(listItems[i].gamificationFiled){
                                            "speaking_lesson_count" -> achievementsHistory.speakingLessonCount
                                            "key_count" -> achievementsHistory.keyCount
                                            "voice_time" -> achievementsHistory.voiceTime
                                            "listening_lesson_count" -> achievementsHistory.listeningLessonCount
                                            "writing_lesson_count" -> achievementsHistory.writingLessonCount
                                            "lesson_count" -> achievementsHistory.lessonCount
                                            "season_complete_count" -> achievementsHistory.seasonCompleteCount
                                            "referred_users_count" -> achievementsHistory.referredUsersCount
                                            "league_rank" -> achievementsHistory.leagueRank
                                            "visit_streak_count" -> achievementsHistory.visitStreakCount
                                            "quiz_count" -> achievementsHistory.quizCount
                                            "game_complete_count" -> achievementsHistory.gameCompleteCount
                                            "fast_in_league_complete" ->  achievementsHistory.fastInLeagueComplete
                                            "learn_grammar_count" -> achievementsHistory.learnGrammarCount
                                            "in_app_time" -> achievementsHistory.inAppTime
                                            "learn_word_count" -> achievementsHistory.learnWordCount
                                            "exam_count" -> achievementsHistory.examCount
                                            "full_mark_lesson" -> achievementsHistory.fullMarkLesson
                                            else -> 0
                                        }

                                        val  iteration =  userIteration.div(listItems[i].count ?: 1)
                                        val   userIterationData = iteration.coerceAtMost(listItems[i].iteration ?: 1)
                                        // For an unclaimed badge, the stored level is the capped
                                        // computed value, and the badge is active only when that
                                        // value is above zero.
                                        listItems[i] = listItems[i].copy(userIteration = userIterationData, isActive = userIterationData > 0)
                                    }
                                    currentState.copy(

                                        achievementCount = state.data.claimedAchievements?.size,
                                        achievementsList = listItems
                                    )
                                }
                            }
                        }
                        // `sortedBy` on `!isActive` puts active items first, because false sorts
                        // before true. The sort is stable, so catalog order is kept within each
                        // group.
                        _uiState.update {
                            it.copy(
                                achievementsList = uiState.value.achievementsList?.sortedBy { item -> !item.isActive },
                                achievementsHistoryList = state.data
                            )
                        }

                        hideLoading()
                    }

                    is DataState.Error -> {
                        errorHandler(code = state.code, message = state.message)
                        hideLoading()
                    }

                    is DataState.Loading -> showLoading()
                }
            }
            .launchIn(viewModelScope)
    }
    /**--------------------------------------------------------------------------------
    *  ------------------------------------- getGamificationModal --------------------------------------
     * --------------------------------------------------------------------------------*/
    private fun getGamificationModal() {
        coreUseCase.gamificationModalUseCase
            .execute()
            .onEach { state ->
                when (state) {

                    is DataState.Success -> {
                        // The modal effect is sent only when the returned list is non-empty.
                        // Loading is cleared either way.
                        if (!state.data.gamification.isEmpty())
                            sendEffect(GamificationEffect.NavToGamificationModal(gamificationData = state.data.gamification))
                        hideLoading()
                    }

                    is DataState.Error -> {
                        errorHandler(code = state.code, message = state.message)
                        hideLoading()
                    }

                    is DataState.Loading -> showLoading()
                }
            }
            .launchIn(viewModelScope)
    }
    /**
     * These override the base class loading hooks and toggle the single shared `isLoading` flag.
     */
    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        // Sets the content and the open flag in one update, so the sheet never opens showing stale
        // content.
        updateState {
            copy(
                isBottomSheetOpen = true,
                bottomSheetState = bottomSheetState
            )
        }
    }

    private fun hideBottomSheet() {
        updateState { copy(isBottomSheetOpen = false) }
    }

    private fun showToast(toastState: ToastState) {
        // While a toast is visible, a new one is dropped, not queued. Each shown toast hides
        // itself after `ToastDuration.DURATION_3_SECONDS`.
        viewModelScope.launch {
            if (!uiState.value.isToastVisible) {
                updateState { copy(isToastVisible = true, toastState = toastState) }
                delay(ToastDuration.DURATION_3_SECONDS)
                hideToast()
            }
        }
    }

    private fun hideToast() {
        updateState { copy(isToastVisible = false) }
    }

    /*
    ###########################################################################################
    ----------------------------------------- calculateDate -------------------------------------
    ###########################################################################################
    */
    private fun calculateDate() {
        // calculate streak date
        val currentDate = getCurrentDate()
        // `getCurrentDate` returns "yyyy-MM-dd", so the parts are year, month and day, in that
        // order.
        val listCurrentDate = currentDate.split("-")

        val currentStreak = uiState.value.userStreakData?.current ?: 0
        // A padded day such as "07" becomes "7" and then 7. If parsing fails, the day falls back
        // to 1.
        val dayIndex = removeLeadingZerosSafe(listCurrentDate[2]).toIntOrNull() ?: 1
        Log.e("listDateToday", "listDateToday : $listCurrentDate")
        var remainStreakDay: Int = 1
        var nextholdDay: Int = 1
        // When `userStreakData` or its reward list is null, both the remaining days and the gift
        // day stay at their default of 1.
        uiState.value.userStreakData?.rewardStreak?.let { list ->
            var first = false
            list.forEach { item ->
                Log.e("listDateToday", "item.streakDays current : $currentStreak")
                // Only the first item in list order that is not done and lies ahead of the current
                // streak is picked, not necessarily the smallest one. With `streakDays` of 3
                // (done), 7 and 14 and a streak of 5, the item with 7 is picked. Later items leave
                // `nextholdDay` unchanged.
                if (!first && !item.done && item.streakDays > currentStreak) {
                    first = true
                    nextholdDay = item.streakDays
                }
                // The remaining days are the next hold day minus the current streak. A next hold
                // day of 7 with a streak of 5 gives 2. It stays 1 when no reward is ahead.
                if (first && nextholdDay > currentStreak) {
                    remainStreakDay = nextholdDay - currentStreak
                    Log.e("listDateToday", "remainStreakDay : $remainStreakDay")
                }
            }
        }
        // `giftDay` is the streak length of the chosen reward. Year and month are parsed from the
        // same date string as the day.
        _uiState.update {
            it.copy(
                remainStreakDay = remainStreakDay,
                giftDay = nextholdDay,
                year = removeLeadingZerosSafe(listCurrentDate[0]).toInt(),
                month = removeLeadingZerosSafe(listCurrentDate[1]).toInt(),
                day = dayIndex
            )
        }
    }
    /*
   ###########################################################################################
   ----------------------------------------- getCurrentDate -------------------------------------
   ###########################################################################################
   */
    private fun getCurrentDate(): String = Calendar.getInstance().let { current ->
        val year = current.get(Calendar.YEAR)
        // `Calendar.MONTH` counts from zero, so 1 is added. Values below 10 are padded with a
        // leading zero to keep two digits. Only year, month and day go into the returned string.
        val month = current.get(Calendar.MONTH).plus(1).let { if (it < 10) "0$it" else it.toString() }
        val day = current.get(Calendar.DAY_OF_MONTH).let { if (it < 10) "0$it" else it.toString() }
        val hour = current.get(Calendar.HOUR_OF_DAY).let { if (it < 10) "0$it" else it.toString() }
        val minute = current.get(Calendar.MINUTE).let { if (it < 10) "0$it" else it.toString() }

        "$year-$month-$day"
    }
    /*
    ###########################################################################################
    ----------------------------------------- removeLeadingZerosSafe -------------------------------------
    ###########################################################################################
    */
    private fun removeLeadingZerosSafe(input: String): String {
        // Numeric input is normalised through `Int`, so "07" gives "7" and "00" gives "0". Input
        // that is not a number is returned unchanged.
        val number: Int? = input.toIntOrNull()
        return number?.toString() ?: input
    }
    /*
    ###########################################################################################
    ----------------------------------------- handelErrors -------------------------------------
    ###########################################################################################
    */
    private fun errorHandler(code: Int,message:String) {
        // Each error becomes a warning toast with the server message as its body. The three known
        // codes get a localized title, and any other code gets an empty title.
        when (code){

            DataConstant.ERROR_CODE_UNKNOWN-> showToast(ToastState(ToastState.TOAST_TYPE_WARNING,getString(R.string.splash_error_title_unknown),message))

            DataConstant.ERROR_CODE_NO_INTERNET-> showToast(ToastState(ToastState.TOAST_TYPE_WARNING,getString(R.string.splash_error_title_no_internet),message))

            DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE-> showToast(ToastState(ToastState.TOAST_TYPE_WARNING,getString(R.string.splash_error_title_server_unavailable),message))

            else -> {
                showToast(ToastState(ToastState.TOAST_TYPE_WARNING,"",message))
            }
        }
    }
}
