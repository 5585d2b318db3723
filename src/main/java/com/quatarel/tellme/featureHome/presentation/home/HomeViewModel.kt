/*
 * Drives the home screen by turning each HomeEvent into a HomeState update or a one-shot
 * HomeEffect sent through BaseViewModel. On Start it reads profile fields from DataStoreUser and
 * starts a chain of requests. The streak request, on success, works out the next reward target and
 * today's date parts, then sends the stored language. That call's success stores lifeStyle and job
 * as JSON and then asks for the gamification modal. Each request sets isLoading on Loading and
 * clears it on Success or Error, and errors become a warning toast that blocks further toasts
 * until it hides.
 */
package com.quatarel.tellme.featureHome.presentation.home

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.common.util.helper.openRatingIntet
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataConstant
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.streak.generateStreakInfoList
import com.quatarel.tellme.core.domain.useCase.CoreUseCase
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.util.helper.ToastDuration
import com.quatarel.tellme.featureGamification.domain.useCase.GamificationUseCase
import com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase
import com.google.gson.Gson
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update

class HomeViewModel @Inject constructor(
    app: App,
    val dataStoreUser: DataStoreUser,
    private val coreUseCase: CoreUseCase, private val profileUseCase: ProfileUseCase,
    private val gamificationUseCase: GamificationUseCase
) : BaseViewModel<HomeState, HomeEffect>(
    app,
    initialState = HomeState()
) {

    fun onEvent(event: HomeEvent) {

        when (event) {
            // The streak request runs asynchronously, so the avatar, name and joined date below
            // reach the state before any streak data arrives. Each Start launches a fresh
            // collection of that request.
            HomeEvent.Start -> {
                gamificationStreak()
                val avatar = dataStoreUser.getString("user_avatar")
                // joinedDate is the stored value unchanged, or an empty string when nothing is
                // stored.
                val joinedDate = fetchJoinedMonthYearDay()
                val fullName =
                    dataStoreUser.getString("user_first_name") + " " + dataStoreUser.getString(
                        "user_last_name"
                    )

                _uiState.update {
                    it.copy(
                        avatar = avatar,
                        fullName = fullName,
                        joinedDate = joinedDate
                    )
                }
            }

            // Back does not leave directly: it opens a rate-us sheet, whose solid button opens
            // rating and whose stroke button sends ExitApp. Closing the sheet is left to
            // BottomSheetDismiss.
            HomeEvent.BackClick -> {
                showBottomSheet(
                    BottomSheetState(
                        imageId = R.drawable.rate_us,
                        title = getString(R.string.rate_title),
                        description = getString(R.string.rate_description),
                        solidButtonText = getString(R.string.rate),
                        strokeButtonText = getString(R.string.exit),
                        onSolidClick = {
                            openRatingIntet()
                        },
                        onStrokeClick = {
                            sendEffect(HomeEffect.ExitApp)
                        }
                    )
                )
            }

            HomeEvent.GoToGlossaryClick -> {
                sendEffect(HomeEffect.NavToGlossary)

            }

            HomeEvent.GoToSeason -> {
                sendEffect(HomeEffect.NavToSeason)
            }

            HomeEvent.ShowStreakClick -> {
                sendEffect(HomeEffect.NavToStreakScreen)
            }

            HomeEvent.GoToNotificationClick -> {
                sendEffect(HomeEffect.NavToNotification)
            }

            HomeEvent.GoToLeagueProfileClick -> {
                sendEffect(HomeEffect.NavLeagueProfileScreen)
            }

            HomeEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }
        }
    }


    /**
     * isLoading is a single flag shared by every request, so the first request to finish clears it
     * even while another is still running.
     */
    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }


    /**
     * The content and the open flag are set in one copy, so the UI never sees an open sheet
     * without its content.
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
     * Only the flag flips; the last bottomSheetState stays in the state until the next sheet
     * replaces it.
     */
    private fun hideBottomSheet() {
        updateState { copy(isBottomSheetOpen = false) }
    }

    // Function to fetch and format the joined date
    private fun fetchJoinedMonthYear(): String {
        val dateString = dataStoreUser.getString("user_date_joined") ?: "2025-02-07T13:17:21.350Z"

        val sdf =
            java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.US)
        sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
        val date: java.util.Date = sdf.parse(dateString)

        val calendar = java.util.Calendar.getInstance()
        calendar.time = date
        val year = calendar.get(java.util.Calendar.YEAR)
        val monthName = calendar.getDisplayName(
            java.util.Calendar.MONTH,
            java.util.Calendar.LONG,
            java.util.Locale.ENGLISH
        )

        return "$monthName $year"
    }

    /**
     * Returns the raw stored timestamp, or an empty string when the key is absent.
     */
    private fun fetchJoinedMonthYearDay(): String {
        return dataStoreUser.getString("user_date_joined") ?: ""
    }


    private fun gamificationStreak() {
        gamificationUseCase.gamificationStreakUseCase.execute().onEach { dataState ->
            when (dataState) {
                is DataState.Error -> {
                    errorHandler(dataState.code, dataState.message)
                    hideLoading()
                }

                is DataState.Success -> {
                    // The streak data must be in uiState before calculateDate runs, because
                    // calculateDate reads it from there and not from the result.
                    _uiState.update {
                        it.copy(userStreakData = dataState.data)
                    }

                    calculateDate()
                    // Continues the chain; the language update and then the modal request start
                    // only after a successful streak load.
                    saveLanguage()

                    hideLoading()
                }

                DataState.Loading -> showLoading()
            }
        }.launchIn(viewModelScope)

    }

    /**
     * Derives the reward target, the days left to reach it and today's year, month and day from
     * the streak data and the device clock.
     */
    private fun calculateDate() {

        var currentDate = getCurrentDate()

        // getCurrentDate always returns year-month-day with zero padding, so this split gives
        // exactly three numeric parts.
        val listDateToday = currentDate.split("-")

        // Missing streak data counts as a streak of 0.
        val currentStreak = uiState.value.userStreakData?.current ?: 0

        // A day part of "07" becomes "7" and then 7. The fallback of 1 applies only if the part is
        // not numeric.
        val dayNow = removeLeadingZerosSafe(listDateToday[2]).toIntOrNull() ?: 1

        // Both stay at 1 when no reward qualifies, for example when rewardStreak is null or every
        // reward is done, so the state then shows gift day 1 with 1 day left.
        var remainStreakDay = 1
        var nextRewardStreakDays = 1

        Log.e("listDateToday", "listDateToday : " + listDateToday)

        var firstFind = false;

        uiState.value.userStreakData?.rewardStreak?.forEach { item ->
            Log.e("listDateToday", "item.streakDays current : " + currentStreak)

            // The first reward not yet reached becomes the next target
            if (!firstFind) {
                // Rewards are scanned in list order. With rewards of 3 (done), 7 and 14 and a
                // streak of 5, the target becomes 7, and later items cannot replace it.
                if (!item.done && item.streakDays > currentStreak) {
                    nextRewardStreakDays = item.streakDays

                    firstFind = true;

                }

            }



            // Days left until the next reward target, e.g. target 7 with streak 3 gives 7 - 3 = 4.
            // It is recomputed on every reward once the target is found, but the result is the
            // same each time.
            if (firstFind && nextRewardStreakDays > currentStreak) {
                remainStreakDay = nextRewardStreakDays - currentStreak


                Log.e("listDateToday", "remainStreakDay : " + remainStreakDay)
            }
        }

        _uiState.update {
            // With a date string of the form "YYYY-02-07", month becomes 2 and day becomes 7.
            // streakInfoList is rebuilt from the current streak, falling back to 0.
            it.copy(streakInfoList = generateStreakInfoList(uiState.value.userStreakData?.current ?: 0),
                remainStreakDay = remainStreakDay,
                giftDay = nextRewardStreakDays,
                year = removeLeadingZerosSafe(listDateToday[0]).toInt(),
                month = removeLeadingZerosSafe(listDateToday[1]).toInt(),
                day = dayNow
                )
        }
    }

    /**
     * Strips leading zeros by a round trip through Int, so "09" gives "9". Text that is not a
     * number comes back unchanged.
     */
    private fun removeLeadingZerosSafe(input: String): String {
        return input.toIntOrNull()?.toString() ?: input
    }


    /**
     * Uses the device's default time zone. Calendar.MONTH counts from zero, so February's index 1
     * becomes "02".
     */
    private fun getCurrentDate(): String {
        val c = Calendar.getInstance()
        val year = c[Calendar.YEAR]
        var month = (c[Calendar.MONTH] + 1).toString()
        if (c[Calendar.MONTH] + 1 < 10) {
            month = "0$month"
        }
        var day = c[Calendar.DAY_OF_MONTH].toString()
        if (c[Calendar.DAY_OF_MONTH] < 10) {
            day = "0$day"
        }
        var hour = c[Calendar.HOUR_OF_DAY].toString()
        if (c[Calendar.HOUR_OF_DAY] < 10) {
            hour = "0$hour"
        }
        var min = c[Calendar.MINUTE].toString()
        if (c[Calendar.MINUTE] < 10) {
            min = "0$min"
        }
        return year.toString() + "-" + month + "-" + day
    }


    private fun saveLanguage() {

        viewModelScope.launch {

            // Falls back to 0 when no language is stored.
            val language = dataStoreUser.getInt("language") ?: 0

            // The inner flow is launched in this coroutine's scope, a child of viewModelScope, so
            // it is cancelled with the ViewModel.
            profileUseCase.updateLanguageUseCase.execute(language).onEach { dataState ->
                when (dataState) {
                    is DataState.Error -> {
                        // An error here only clears loading: no toast is shown and the modal
                        // request is not made.
                        hideLoading()
                    }

                    is DataState.Success -> {

                        // lifeStyle and job from the response are stored as JSON strings under
                        // their own keys before the modal is requested.
                        val lifeStyleJson = Gson().toJson(dataState.data.lifeStyle)
                        dataStoreUser.setValue(
                            "user_lifeStyle",
                            lifeStyleJson
                        )

                        val jobJson = Gson().toJson(dataState.data.job)
                        dataStoreUser.setValue(
                            "user_job",
                            jobJson
                        )

                        getGamificationModal()

                        hideLoading()
                    }

                    DataState.Loading -> {
                        showLoading()
                    }
                }

            }.launchIn(this)
        }
    }

    /**
     * Public, so it can also be called outside the streak and language chain.
     */
    fun getGamificationModal() {
        coreUseCase.gamificationModalUseCase.execute().onEach { dataState ->
            when (dataState) {
                is DataState.Error -> {
                    errorHandler(dataState.code, dataState.message)
                    hideLoading()
                }

                is DataState.Success -> {
                    // An empty gamification list sends no effect and only clears loading.
                    if (dataState.data.gamification.isNotEmpty()) {
                        sendEffect(
                            HomeEffect.NavToGamificationModal(
                                gamificationData = dataState.data.gamification
                            )
                        )
                    }

                    hideLoading()
                }

                DataState.Loading -> showLoading()
            }


        }.launchIn(viewModelScope)
    }

    /**
     * Picks a toast title by error code. Any other code gets an empty title, with the message as
     * the description.
     */
    private fun errorHandler(code: Int, message: String) {
        when (code) {

            // no internet
            DataConstant.ERROR_CODE_NO_INTERNET -> {
                showToast(
                    ToastState(
                        type = ToastState.TOAST_TYPE_WARNING,
                        title = getString(R.string.splash_error_title_no_internet),
                        description = message
                    )
                )
            }

            // unknown error
            DataConstant.ERROR_CODE_UNKNOWN -> {
                showToast(
                    ToastState(
                        type = ToastState.TOAST_TYPE_WARNING,
                        title = getString(R.string.splash_error_title_unknown),
                        description = message
                    )
                )
            }

            // server unavailable
            DataConstant.ERROR_CODE_SERVICE_UNAVAILABLE -> {
                showToast(
                    ToastState(
                        type = ToastState.TOAST_TYPE_WARNING,
                        title = getString(R.string.splash_error_title_server_unavailable),
                        description = message
                    )
                )
            }


            else -> showToast(ToastState(type = ToastState.TOAST_TYPE_WARNING, title = "", description = message))
        }
    }

    private fun showToast(toastState: ToastState) {
        viewModelScope.launch {
            // A toast arriving while another is visible is dropped, not queued.
            if (!uiState.value.isToastVisible) {
                updateState { copy(isToastVisible = true, toastState = toastState) }
                // The toast stays for DURATION_3_SECONDS, then hides. If the ViewModel is cleared
                // during the delay, the coroutine is cancelled and hideToast is not reached.
                delay(ToastDuration.DURATION_3_SECONDS)
                hideToast()
            }
        }
    }

    private fun hideToast() {
        updateState { copy(isToastVisible = false) }
    }


}
