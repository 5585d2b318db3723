/*
 * Runs the profile-setup screen, where the user picks one job and one or more lifestyles, then
 * saves, skips or goes back. Each ProfileInfoEvent reaches onEvent, which either copies the screen
 * state with new values or starts a use-case flow. Every flow maps Loading, Error and Success onto
 * the shared isLoading flag, an error bottom sheet, or new state. Job and lifestyle lists are
 * fetched on first open and cached in fields. Back, Save and the skip sheet's stroke button each
 * call createNewSeason, which asks whether to start a first speaking lesson.
 */
package com.quatarel.tellme.featureProfile.presentation.profileInfo

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.Job
import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase
import com.google.gson.Gson
import com.google.gson.JsonObject
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class ProfileInfoViewModel @Inject constructor(
    app: App,
    private val profileUseCase: ProfileUseCase,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<ProfileInfoState, ProfileInfoEffect>(app, ProfileInfoState()) {

    /**
     * Caches filled by the first successful fetch; null means not yet loaded, and the selector
     * clicks use this to decide between a network call and just opening the sheet.
     */
    private var jobList: List<Job>? = null
    private var lifestyleList: List<Lifestyle>? = null
    /**
     * Assigned only when a submit succeeds; being lateinit, reading it earlier throws.
     */
    private lateinit var userData: UserData

    fun onEvent(event: ProfileInfoEvent) {

        when (event) {

            ProfileInfoEvent.Start -> {}

            ProfileInfoEvent.BackClick -> {
                // Back starts the new-season request and prompt, sets the completion flag, then
                // emits NavBack at once without waiting for the request.
                createNewSeason()
                setProfileInfoCompleted()
                sendEffect(ProfileInfoEffect.NavBack)
            }

            ProfileInfoEvent.BottomSheetDismiss -> hideBottomSheet()

            /**-----combo box ----*/
            ProfileInfoEvent.JobSelectorClick -> {
                // The job list is refetched when the cache is null or empty, so an empty
                // successful result triggers a new request on every click.
                if (jobList.isNullOrEmpty()) {
                    getJobList()
                } else {
                    updateState { copy(isJobBottomSheetOpen = true) }
                }
            }

            ProfileInfoEvent.JobBottomSheetDismiss -> {
                updateState {
                    copy(
                        isJobBottomSheetOpen = false,
                    )
                }
            }

            ProfileInfoEvent.LifeStyleBottomSheetDismiss -> {
                updateState {
                    copy(
                        isLifeStyleBottomSheetOpen = false,
                    )
                }
            }

            is ProfileInfoEvent.JobClick -> {
                // Inside copy, the bare names still read the old state, so the new job is passed
                // explicitly when recomputing the save button.
                updateState {
                    copy(
                        isJobBottomSheetOpen = false,
                        selectedJob = event.job,
                        saveButtonState = saveButtonState.copy(
                            buttonStatus =
                            if (isFormCompleted(
                                    selectedJob = event.job,
                                    selectedLifestyleList = selectedLifestyleList
                                )
                            ) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                        )
                    )
                }
            }

            /** ----- combo box ----*/

            ProfileInfoEvent.AddLifeStyleClick -> {
                // Unlike jobs, only null triggers a fetch here, so a cached empty list just opens
                // an empty sheet.
                if (lifestyleList == null) getLifestyleList() else {
                    updateState { copy(isLifeStyleBottomSheetOpen = true) }
                }
            }

            is ProfileInfoEvent.SaveLifestyleClick -> {
                // The new list comes from the event because selectedLifestyleList here is still
                // the old value.
                updateState {
                    copy(
                        selectedLifestyleList = event.selectedLifestyleList,
                        saveButtonState = saveButtonState.copy(
                            buttonStatus =
                            if (isFormCompleted(
                                    selectedJob = selectedJob,
                                    selectedLifestyleList = event.selectedLifestyleList
                                )
                            ) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                        )
                    )
                }
            }

            is ProfileInfoEvent.SelectedLifeStyleClick -> {
                updateState {
                    // minus drops only the first equal element, e.g. [A, B] minus A gives [B];
                    // removing the last one leaves an empty list and disables save.
                    val newLifestyleList = selectedLifestyleList.minus(event.lifestyle)
                    copy(
                        selectedLifestyleList = newLifestyleList,
                        saveButtonState = saveButtonState.copy(
                            buttonStatus =
                            if (isFormCompleted(
                                    selectedJob = selectedJob,
                                    selectedLifestyleList = newLifestyleList
                                )
                            ) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                        )
                    )
                }
            }

            ProfileInfoEvent.SkipClick -> {
                // Completion is stored before the user answers the sheet; the solid button goes
                // home and the stroke button starts a new season.
                setProfileInfoCompleted()
                showBottomSheet(
                    BottomSheetState(
                        imageId = R.drawable.img_alert,
                        title = getString(R.string.profile_info_title_bottom_sheet_skip),
                        description = getString(R.string.profile_info_desc_bottom_sheet_skip),
                        solidButtonText = getString(R.string.profile_info_btn_solid_bottom_sheet_skip),
                        strokeButtonText = getString(R.string.profile_info_btn_stroke_bottom_sheet_skip),
                        onSolidClick = {
                            sendEffect(ProfileInfoEffect.NavToHome)
                        },
                        onStrokeClick = {
                            createNewSeason()
                        }
                    )
                )
            }

            /** submit ---- */
            ProfileInfoEvent.SaveClick -> {
                // The flag write, the submit flow and the season flow are started one after
                // another and run independently, with no ordering of their results.
                viewModelScope.launch { setProfileInfoCompleted() }
                submitProfileInfo()
                createNewSeason()
            }
        }
    }

    private fun getJobList() {
        // execute returns a flow; onEach plus launchIn collects it in viewModelScope, so
        // collection ends when the view model is cleared.
        profileUseCase.getJobListUseCase.execute().onEach { state ->
            when (state) {
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }

                DataState.Loading -> showLoading()
                is DataState.Success -> {
                    // The qualified this picks the view model's cached field, not the state
                    // property of the same name being set in copy.
                    jobList = state.data
                    updateState {
                        copy(
                            isJobBottomSheetOpen = true,
                            jobList = this@ProfileInfoViewModel.jobList!!
                        )
                    }
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Same pattern as getJobList, for lifestyles and their bottom sheet.
     */
    private fun getLifestyleList() {
        profileUseCase.getLifestyleListUseCase.execute().onEach { state ->
            when (state) {
                is DataState.Error -> {
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }

                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    lifestyleList = state.data
                    updateState {
                        copy(
                            isLifeStyleBottomSheetOpen = true,
                            lifestyleList = this@ProfileInfoViewModel.lifestyleList!!
                        )
                    }
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    private fun submitProfileInfo() {

        // Values are read from the current state snapshot at the moment of the click.
        val job = uiState.value.selectedJob
        val lifeStyleListId = uiState.value.selectedLifestyleList.map { it.id }

        // With no job selected nothing is sent and no loading or error is shown; the lifestyle id
        // list may be empty.
        if (job != null)
            profileUseCase.submitProfileInfoUseCase.execute(
                jobId = job.id,
                lifestyleIdList = lifeStyleListId
            ).onEach { state ->
                when (state) {
                    is DataState.Error -> {
                        hideLoading()
                        showBottomSheet(createResErrorBSS(state.message))
                    }

                    DataState.Loading -> showLoading()

                    is DataState.Success -> {
                        // The returned user's lifestyle and job are stored as Gson JSON strings
                        // under "user_lifeStyle" and "user_job".
                        userData = state.data
                        dataStoreUser.setValue(
                            "user_lifeStyle", Gson().toJson(userData.lifeStyle)
                        )
                        dataStoreUser.setValue("user_job", Gson().toJson(userData.job))
                        hideLoading()
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Starts the season request and, without waiting for it, shows the speaking prompt sheet.
     */
    private fun createNewSeason() {
        profileUseCase.createNewSeason.execute().onEach { state ->
            when (state) {
                is DataState.Error -> {
                    hideLoading()
                    // Both sheets share one bottomSheetState, so an error arriving after the
                    // prompt replaces it with the error sheet.
                    showBottomSheet(createResErrorBSS(state.message))
                }

                DataState.Loading -> hideLoading()

                is DataState.Success -> {
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)

        // Not cancellable, so the user must answer: yes creates a speaking lesson, later emits
        // NavToHome.
        showBottomSheet(
            BottomSheetState(
                imageId = R.drawable.ic_spark_half,
                isCancellable = false,
                description = getString(R.string.ready_for_first_speaking),
                solidButtonText = getString(R.string.yes),
                strokeButtonText = getString(R.string.later),
                onSolidClick = {

                    createLesson(
                        body = JsonObject().apply {
                            addProperty("lesson_type", "speaking")
                            addProperty("awarded", true)
                            addProperty("word_related_number", 0)
                        }
                    )
                },
                onStrokeClick = {
                    sendEffect(ProfileInfoEffect.NavToHome)
                }
            )
        )
    }

    private fun createLesson(body: JsonObject) {
        // On error this both navigates home and shows the error sheet; on success it navigates to
        // the new speaking lesson by its returned id.
        profileUseCase.createLesson.execute(body).onEach { state ->
            when (state) {
                is DataState.Error -> {
                    sendEffect(ProfileInfoEffect.NavToHome)
                    hideLoading()
                    showBottomSheet(createResErrorBSS(state.message))
                }

                DataState.Loading -> showLoading()

                is DataState.Success -> {
                    // isFirstSetupSign = true tells the speaking screen that this lesson was just
                    // created in first setup.
                    val data = state.data
                    sendEffect(
                        ProfileInfoEffect.NavToSpeakingLesson(
                            lessonId = data.lessonId,
                            isFirstSetupSign = true
                        )
                    )
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Loading is only the isLoading flag in screen state; every flow calls these around its
     * request.
     */
    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    /**
     * Sets the content and the open flag in one update, replacing whatever sheet is shown.
     */
    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        updateState {
            copy(
                bottomSheetState = bottomSheetState,
                isBottomSheetOpen = true,
            )
        }
    }

    /**
     * Only closes the sheet; the last bottomSheetState is kept in state.
     */
    private fun hideBottomSheet() {
        updateState {
            copy(
                isBottomSheetOpen = false
            )
        }
    }

    /**
     * True only with a job and at least one lifestyle: job with [] gives false, null with [A]
     * gives false.
     */
    private fun isFormCompleted(
        selectedJob: Job?,
        selectedLifestyleList: List<Lifestyle>,
    ): Boolean {
        selectedJob ?: return false
        if (selectedLifestyleList.isNotEmpty()) return true
        return false
    }

    private fun setProfileInfoCompleted() {
        // Written on back, skip and save, whether or not the submit succeeds.
        dataStoreUser.setValue(
            key = "is_profile_info_completed", value = true
        )
    }
}
