/*
 * Drives a league screen by turning UI events into navigation effects, bottom-sheet changes or
 * data loads. Active-league and leaderboard data come from use-case flows collected in
 * viewModelScope, and each success is mapped into state: the top three padded with placeholder
 * entries, plus the user's own row. Each success also parses its remaining time as "HH:MM:SS" and
 * starts a one-second CountDownTimer. When that timer finishes it reloads the same data, which
 * restarts the timer, so the two loops run independently. OnStart only loads the active league,
 * and the leaderboard loads on its own event; both timers are cancelled in onCleared.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.core.presentation.util.helper.time.DateTimeDifferenceCalculator
import com.quatarel.tellme.featureLeague.domain.model.UserRankModel
import com.quatarel.tellme.featureLeague.domain.useCase.LeagueUseCase
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

/**
 * Starts from a default LeagueState, and state is written both through _uiState.update and through
 * the base class's updateState.
 */
class LeagueViewModel @Inject constructor(
    app: App,
    private val leagueUseCase: LeagueUseCase
) : BaseViewModel<LeagueState, LeagueEffect>(app, LeagueState()) {

    /**
     * Leaderboard timer: writes timeLeagueLeader and is replaced on each leaderboard success.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * League timer: writes timeLeague and is replaced on each active-league success.
     */
    private var countDownTimerLeague: CountDownTimer? = null


    /**
     * Navigation events only emit effects. OnStart and OnCallGetLeaderBoardApi each start a new
     * flow collection, so repeated events collect in parallel.
     */
    fun onEvent(event: LeagueEvent) {
        when (event) {
            LeagueEvent.OnStart -> {
                getActiveLeague()
            }

            LeagueEvent.OnBackClick -> sendEffect(LeagueEffect.NavBack)
            LeagueEvent.OnCallGetLeaderBoardApi -> {
                getLeaderBoard()
            }

            is LeagueEvent.OnLeagueDashboardClick -> sendEffect(
                LeagueEffect.NavLeagueDashboardScreen(
                    id = event.id,
                    overallLevel = event.overallLevel,
                    joined = event.joined,
                    isYou = event.isYou

                )
            )

            LeagueEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }

            LeagueEvent.OnNavigationToSeason -> {
                sendEffect(
                    LeagueEffect.NavToSeason
                )
            }
        }
    }

    /**
     * Holds the code of the most recent active-league error; it is written in getActiveLeague.
     */
    private var errorCode: Int? = null

    /**
     * Both error branches clear activeLeagueData, and both end by hiding the loading state.
     */
    private fun getActiveLeague() {
        leagueUseCase.getActiveLeagueUseCase.execute().onEach {
            when (it) {
                is DataState.Error -> {
                    _uiState.update { oldState ->
                        oldState.copy(
                            activeLeagueData = null
                        )
                    }
                    errorCode = it.code
                    // Code 400 is treated as "no active league": it sets isActiveOrNot to false
                    // without a bottom sheet. Any other code shows the message in an error bottom
                    // sheet.
                    if (it.code == 400) {
                        _uiState.update { oldState ->
                            oldState.copy(
                                isActiveOrNot = false
                            )
                        }


                    } else {
                        showBottomSheet(
                            createResErrorBSS(it.message)
                        )
                    }
                    hideLoading()
                }

                is DataState.Loading -> {
                    showLoading()
                }

                is DataState.Success -> {
                    val leaderBoards = it.data
                    val defaultList = mutableListOf<UserRankModel>()
                    // Always builds exactly three entries for ranks 1 to 3, filling gaps with
                    // placeholders. Example: if topUsers holds ranks 1 and 3, the list is [rank 1
                    // user, placeholder rank 2, rank 3 user].
                    for (i in 1..3) {
                        val existingRank =
                            it.data.topUsers?.firstOrNull { user -> user?.rank == i }
                        defaultList.add(existingRank ?: createDefaultUserRankModel(i))
                    }


                    // Non-null whenever userPosition is 1, 2 or 3, even if that slot is a
                    // placeholder, which keeps the blue box empty for those positions.
                    val selectedUserRank =
                        defaultList.firstOrNull { user -> user?.rank == leaderBoards.userPosition }
                    // Only topUsers is searched here, so the userRank set below is null when the user
                    // is not in that list. The leaderboard path also falls back to userRankList.
                    val selectedUserLeaderboard =
                        leaderBoards.topUsers?.firstOrNull { user -> user?.rank == leaderBoards.userPosition }

                    // timeLeague is the formatted difference to cacheExpireTime. It stays null
                    // when that time is null, and then no countdown starts.
                    _uiState.update { oldState ->
                        oldState.copy(
                            isActiveOrNot = it.data != null,
                            activeLeagueData = it.data.copy(
                                userRank = selectedUserLeaderboard
                            ),
                            threeTopUsersListInLeague = defaultList,
                            // The user's own entry is shown separately only when not in the top three
                            blueBoxOwnerDataInLeague = if (selectedUserRank == null) selectedUserLeaderboard else null,
                            timeLeague = it.data.cacheExpireTime?.let { time ->
                                DateTimeDifferenceCalculator.getFormattedDifference(time)
                            }
                        )
                    }
                    // Reads back the state just written, so the countdown starts from the freshly
                    // formatted timeLeague.
                    uiState.value.timeLeague?.let { startCountdownLeague(it) }

                    // The delay suspends inside onEach, so loading stays visible for 1.5 s after
                    // the data is shown, and later emissions from this flow wait behind it.
                    delay(1500)
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun startCountdown(initialTimeString: String) {
        // Needs exactly three colon-separated parts, or nothing happens. A part that is not
        // numeric counts as 0. Example: "01:02:03" gives 3,600,000 + 120,000 + 3,000 = 3,723,000
        // ms.
        val initialTimeStringSplit = initialTimeString.split(":")
        if (initialTimeStringSplit.size == 3) {
            val hour = (initialTimeStringSplit[0].toLongOrNull() ?: 0L)
            val minute = initialTimeStringSplit[1].toLongOrNull() ?: 0L
            val second = initialTimeStringSplit[2].toLongOrNull() ?: 0L

            val totalMillis =
                TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute) + TimeUnit.SECONDS.toMillis(second)

            // Only the exact string "00:00:00" is skipped. Cancelling first keeps a single
            // leaderboard timer alive when a reload restarts it.
            if (initialTimeString != "00:00:00") {
                // Cancel the previous countdown if it exists
                countDownTimer?.cancel()

                // Start the new countdown
                countDownTimer = object : CountDownTimer(totalMillis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        // Splits the remaining time into hours, minutes and seconds. Example:
                        // 3,723,000 ms gives 1 hour and 123,000 ms left, which gives 2 minutes and
                        // 3,000 ms left, which gives 3 seconds, so "01:02:03". Hours are not
                        // capped at 24.
                        val hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)

                        val remainingMillisAfterHours =
                            millisUntilFinished % (1000 * 60 * 60)

                        val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillisAfterHours)

                        val remainingMillisAfterMinutes =
                            remainingMillisAfterHours % (1000 * 60)

                        val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillisAfterMinutes)


                        _uiState.update {
                            it.copy(
                                timeLeagueLeader = String.format(
                                    "%02d:%02d:%02d",
                                    hour,
                                    minutes,
                                    seconds
                                )
                            )
                        }
                    }

                    // Shows zero, then reloads the leaderboard. Its success calls startCountdown
                    // again with the new expiry, which continues the cycle.
                    override fun onFinish() {
                        _uiState.update {
                            it.copy(timeLeagueLeader = "00:00:00")
                        }
                        getLeaderBoard()

                    }
                }.start()
            }

        }
    }

    /**
     * Called only from onCleared.
     */
    private fun stopCountdown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }


    /**
     * Same parsing and tick arithmetic as startCountdown, but it drives timeLeague through
     * countDownTimerLeague, and on finish it reloads the active league.
     */
    private fun startCountdownLeague(initialTimeString: String) {
        val initialTimeStringSplit = initialTimeString.split(":")
        if (initialTimeStringSplit.size == 3) {
            val hour = (initialTimeStringSplit[0].toLongOrNull() ?: 0L)
            val minute = initialTimeStringSplit[1].toLongOrNull() ?: 0L
            val second = initialTimeStringSplit[2].toLongOrNull() ?: 0L

            val totalMillis =
                TimeUnit.HOURS.toMillis(hour) + TimeUnit.MINUTES.toMillis(minute) + TimeUnit.SECONDS.toMillis(second)

            // Cancelling the old league timer prevents two timers from writing timeLeague at once
            // after getActiveLeague restarts it.
            if (initialTimeString != "00:00:00") {
                // Cancel the previous countdown if it exists
                countDownTimerLeague?.cancel()

                // Start the new countdown
                countDownTimerLeague = object : CountDownTimer(totalMillis, 1000) {
                    override fun onTick(millisUntilFinished: Long) {
                        val hour = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)

                        val remainingMillisAfterHours =
                            millisUntilFinished % (1000 * 60 * 60)

                        val minutes = TimeUnit.MILLISECONDS.toMinutes(remainingMillisAfterHours)

                        val remainingMillisAfterMinutes =
                            remainingMillisAfterHours % (1000 * 60)

                        val seconds = TimeUnit.MILLISECONDS.toSeconds(remainingMillisAfterMinutes)


                        _uiState.update {
                            it.copy(
                                timeLeague = String.format(
                                    "%02d:%02d:%02d",
                                    hour,
                                    minutes,
                                    seconds
                                )
                            )
                        }
                    }

                    // Reloading the active league recomputes timeLeague from the new
                    // cacheExpireTime and starts a fresh league countdown.
                    override fun onFinish() {
                        _uiState.update {
                            it.copy(timeLeague = "00:00:00")
                        }
                        getActiveLeague()

                    }
                }.start()
            }

        }
    }

    /**
     * Called only from onCleared.
     */
    private fun stopCountdownLeague() {
        countDownTimerLeague?.cancel()
        countDownTimerLeague = null
    }

    /**
     * Uses its own isLoadingLeaderLeague flag rather than isLoading. Errors only clear that flag:
     * no bottom sheet is shown and errorCode is left as it is.
     */
    private fun getLeaderBoard() {
        leagueUseCase.leaderboardUseCase.execute().onEach {
            when (it) {
                is DataState.Error -> {
                    _uiState.update { oldState ->
                        oldState.copy(
                            isLoadingLeaderLeague = false
                        )
                    }
                }

                is DataState.Loading -> {
                    _uiState.update { oldState ->
                        oldState.copy(
                            isLoadingLeaderLeague = true
                        )
                    }
                }

                is DataState.Success -> {
                    val leaderBoards = it.data
                    val defaultList = mutableListOf<UserRankModel>()
                    for (i in 1..3) {
                        val existingRank =
                            it.data.topUsers?.firstOrNull { user -> user?.rank == i }
                        defaultList.add(existingRank ?: createDefaultUserRankModel(i))
                    }

                    // As on the league path, this matches any of the three padded entries,
                    // placeholders included.
                    val selectedUserRank = defaultList.firstOrNull { user -> user?.rank == leaderBoards.userPosition }

                    // Unlike the league path, a user outside topUsers is still found through
                    // userRankList, so userRank and the blue box can be filled for lower
                    // positions.
                    val selectedUserLeaderboard =
                        leaderBoards.topUsers?.firstOrNull { user -> user?.rank == leaderBoards.userPosition }
                            ?: leaderBoards.userRankList?.firstOrNull { user -> user?.rank == leaderBoards.userPosition }

                    _uiState.update { oldState ->
                        oldState.copy(
                            isLoadingLeaderLeague = false,
                            leaderboardData = leaderBoards.copy(
                                userRank = selectedUserLeaderboard
                            ),
                            threeTopUsersList = defaultList,
                            userRankList = it.data.userRankList?.filterNotNull(),
                            // The user's own entry is shown separately only when not in the top three
                            blueBoxOwnerData = if (selectedUserRank == null) selectedUserLeaderboard else null,
                            timeLeagueLeader = it.data.cacheExpireTime?.let { time ->
                                DateTimeDifferenceCalculator.getFormattedDifference(time)
                            }
                        )
                    }
                    // Restarts the leaderboard countdown from the new timeLeagueLeader, or does
                    // nothing if cacheExpireTime was null.
                    uiState.value.timeLeagueLeader?.let { startCountdown(it) }
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Overrides the base loading hooks so they toggle LeagueState.isLoading.
     */
    override fun showLoading() {
        updateState {
            copy(
                isLoading = true
            )
        }
    }

    override fun hideLoading() {
        updateState {
            copy(
                isLoading = false
            )
        }
    }

    /**
     * The placeholder has id -1, the name "Unknown", an empty avatar and level 0, and keeps only
     * the requested rank.
     */
    private fun createDefaultUserRankModel(rank: Int) = UserRankModel(
        id = -1,
        firstName = "Unknown",
        avatarUrl = "",
        overallLevel = 0,
        rank = rank
    )

    /**
     * Sets the content and the open flag in one update, so the sheet never opens with stale
     * content.
     */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState {
            copy(
                isBottomSheetOpen = true,
                bottomSheetState = bottomSheetState
            )
        }
    }

    /**
     * Only clears the open flag; the previous bottomSheetState is kept in state.
     */
    private fun hideBottomSheet() {
        updateState {
            copy(
                isBottomSheetOpen = false
            )
        }
    }

    /**
     * CountDownTimer runs on a Handler outside viewModelScope, so it is not stopped when the scope
     * is cancelled. Without these calls, its ticks would keep updating state and its onFinish
     * would start new loads after the ViewModel is cleared.
     */
    override fun onCleared() {
        super.onCleared()
        stopCountdown()
        stopCountdownLeague()
    }

}
