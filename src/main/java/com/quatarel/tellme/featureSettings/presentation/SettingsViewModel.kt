/*
 * Drives the settings screen. It mirrors stored theme, language and sound preferences into the
 * screen state, and turns each user event into a state change, a one-shot navigation effect or a
 * store write. Screen state lives in _uiState and is changed through updateState or
 * _uiState.update, while navigation leaves through sendEffect. Job and lifestyle lists are fetched
 * the first time they are needed and cached in fields, so later selector clicks only reopen the
 * sheet. Saving runs up to two requests in order: if a job is chosen, the job and lifestyle
 * submission must succeed before setupProfile sends the names, and only its success navigates
 * back.
 */
package com.quatarel.tellme.featureSettings.presentation

import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.common.util.helper.telegramIntent
import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.Job
import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.quatarel.tellme.core.domain.model.user.UserData
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.util.helper.createResErrorBSS
import com.quatarel.tellme.featureProfile.domain.useCase.ProfileUseCase
import com.google.common.reflect.TypeToken
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Starts from a default SettingsState. The init block then overwrites the theme, language and
 * sound fields from the two stores as soon as they emit.
 */
class SettingsViewModel @Inject constructor(
    app: App,
    private val profileUseCase: ProfileUseCase,
    private val dataStoreUser: DataStoreUser,
    private val dataStoreTellMe: DataStoreTellMe
) : BaseViewModel<SettingsState, SettingsEffect>(
    app,
    SettingsState()
) {

    /**
     * Null until the first successful job request. JobSelectorClick fetches again while this is
     * null or empty, and otherwise only opens the sheet.
     */
    private var jobList: List<Job>? = null
    /**
     * Null until the first successful lifestyle request. AddLifeStyleClick checks only for null,
     * so an empty list, once received, is reused and never fetched again.
     */
    private var lifestyleList: List<Lifestyle>? = null
    /**
     * Assigned only in the Success branches of the two submit requests. Reading it before either
     * has succeeded throws UninitializedPropertyAccessException.
     */
    private lateinit var userData: UserData

    init {
        // This collector lives as long as viewModelScope. combine emits only after each of the
        // three flows has emitted once, and then again whenever any of them changes.
        viewModelScope.launch {
            combine(
                dataStoreTellMe.isDarkThemeEnabled,
                dataStoreTellMe.selectedLanguageCode,
                dataStoreUser.isSoundEffectEnabled
            ) { isDark, language, isSoundEffectEnabled ->
                Triple(
                    first = isDark,
                    second = language,
                    third = isSoundEffectEnabled
                )
            }.collect { (isDark, language, isSoundEffectEnabled) ->
                // A key never written reads as null and leaves the state's current value.
                _uiState.update {
                    // The store keeps a dark flag while the state keeps the opposite, so isDark =
                    // true gives isLightMode = false.
                    it.copy(
                        isLightMode = isDark?.not() ?: it.isLightMode,
                        selectedLanguageCode = language ?: it.selectedLanguageCode,
                        enabledSoundEffect = isSoundEffectEnabled ?: it.enabledSoundEffect
                    )
                }
            }
        }
    }

    /**
     * Single entry point for the screen. Each branch either updates state synchronously, sends an
     * effect, or starts work in viewModelScope that reports back through state or effects.
     */
    fun onEvent(event: SettingsEvent) {
        when (event) {
            SettingsEvent.GetProfileData -> {
                // The names are read directly from the store, and a missing value becomes an empty
                // text field through orEmpty.
                val firstName = dataStoreUser.getString("user_first_name")
                val lastName = dataStoreUser.getString("user_last_name")

                // Job and lifestyles are rebuilt from the JSON that submitProfileInfo saved. The
                // save button status is not recomputed here, so it keeps its earlier value until a
                // field or selection changes.
                updateState {
                    copy(
                        firstNameTFS = TextFieldState(value = firstName.orEmpty()),
                        lastNameTFS = TextFieldState(value = lastName.orEmpty()),
                        selectedJob = getJob(),
                        selectedLifestyleList = getLifeStyle()
                    )
                }
            }

            SettingsEvent.BackToLeauge -> sendEffect(SettingsEffect.NavToLeague)
            is SettingsEvent.ProfileClick -> sendEffect(SettingsEffect.NavToProfile)

            is SettingsEvent.LanguageClick -> sendEffect(SettingsEffect.NavToLanguage)

            is SettingsEvent.ResetPasswordClick -> sendEffect(SettingsEffect.NavToResetPassword)

            is SettingsEvent.ThemeClick -> sendEffect(SettingsEffect.NavToTheme)

            is SettingsEvent.SoundEffectClick -> sendEffect(SettingsEffect.NavToSoundEffect)

            is SettingsEvent.HelpCenterClick -> {
                // The solid button only closes the sheet. The negative button starts the intent
                // that telegramIntent builds from the Context carried by the event.
                showBottomSheet(
                    BottomSheetState(
                        imageId = R.drawable.img_alert,
                        title = getString(R.string.help_center),
                        description = getString(R.string.help_center_desc),
                        solidButtonText = getString(R.string.readed),
                        negativeButtonText = getString(R.string.ticket),
                        onSolidClick = { hideBottomSheet() },
                        onNegativeClick = {
                            event.context.startActivity(
                                event.context.telegramIntent(
                                    "example_support"
                                )
                            )
                        }
                    )
                )
            }

            is SettingsEvent.AboutUsClick -> {
                // There is no negativeButtonText and onNegativeClick does nothing, so only the
                // solid button acts.
                showBottomSheet(
                    BottomSheetState(
                        imageId = R.drawable.img_contacts,
                        title = getString(R.string.about_us),
                        description = getString(R.string.about_us_desc),
                        solidButtonText = getString(R.string.readed),
                        onSolidClick = { hideBottomSheet() },
                        onNegativeClick = {}
                    )
                )
            }

            is SettingsEvent.TermsClick -> {
                // Same shape as About Us, but with no image set.
                showBottomSheet(
                    BottomSheetState(
                        title = getString(R.string.term),
                        description = getString(R.string.terms_of_service),
                        solidButtonText = getString(R.string.readed),
                        onSolidClick = { hideBottomSheet() },
                        onNegativeClick = {}
                    )
                )
            }

            SettingsEvent.LogoutClick -> {
                // Here the solid button cancels and the negative button confirms the logout.
                showBottomSheet(
                    BottomSheetState(
                        imageId = R.drawable.img_logout_oldman,
                        title = getString(R.string.logout),
                        subTitle = getString(R.string.logout_subtitle),
                        description = getString(R.string.logout_description),
                        solidButtonText = getString(R.string.common_cancel),
                        negativeButtonText = getString(R.string.logout),
                        onNegativeClick = {
                            viewModelScope.launch {
                                // These writes run in their own coroutine. NavToSplash is sent
                                // only after they finish, so navigation waits for the writes.
                                dataStoreUser.setValue("user_email", "")
                                dataStoreUser.setValue("user_avatar", "")
                                dataStoreUser.setValue("user_first_name", "")
                                dataStoreUser.setValue("user_last_name", "")
                                dataStoreUser.setValue("user_date_joined", "")
                                dataStoreUser.setValue("language", "")
                                // This key is cleared in dataStoreTellMe, while every other key in
                                // this block goes to dataStoreUser.
                                dataStoreTellMe.setValue("language_code", "")

                                // The flags are reset to false, while the string values above are
                                // cleared to empty strings.
                                dataStoreUser.setValue("is_assessment_completed", false)
                                dataStoreUser.setValue("is_authenticated", false)
                                dataStoreUser.setValue("is_profile_info_completed", false)
                                dataStoreUser.setValue("hasSeenOnboarding", false)

                                dataStoreUser.setValue("user_access_token", "")
                                dataStoreUser.setValue("user_refresh_token", "")
                                // The sound setting is reset to true rather than cleared.
                                dataStoreUser.setValue("isSoundEffectEnabled", true)
                                sendEffect(SettingsEffect.NavToSplash)
                            }
                        },
                        onSolidClick = { hideBottomSheet() }
                    )
                )
            }

            // Confirming sends no request from here. It routes to NavToOTP with the stored email,
            // or shows an error toast when no email is stored.
            SettingsEvent.DeleteAccountClick -> {
                showBottomSheet(
                    BottomSheetState(
                        imageId = R.drawable.ic_badge_man,
                        title = getString(R.string.delete_account),
                        subTitle = getString(R.string.delete_account_subtitle),
                        description = getString(R.string.delete_account_description),
                        solidButtonText = getString(R.string.common_cancel),
                        negativeButtonText = getString(R.string.delete_account),
                        onSolidClick = { hideBottomSheet() },
                        onNegativeClick = {
                            val email = dataStoreUser.getString("user_email")
                            if (email.isNullOrEmpty()) {
                                // showToast drops this toast if another one is still visible.
                                showToast(
                                    ToastState(
                                        title = getString(R.string.error),
                                        description = getString(R.string.email_not_found)
                                    )
                                )
                            } else {
                                sendEffect(SettingsEffect.NavToOTP(email))
                            }
                        }
                    )
                )
            }

            SettingsEvent.SaveClick -> submitProfileInfo()

            // The lifestyle list is fetched only while the cache is null. After that the sheet
            // opens on the cached list without a new request.
            SettingsEvent.AddLifeStyleClick ->
                if (lifestyleList != null)
                    updateState { copy(isLifeStyleBottomSheetOpen = true) }
                else
                    getLifestyleList()

            SettingsEvent.JobBottomSheetDismiss -> updateState { copy(isJobBottomSheetOpen = false) }

            is SettingsEvent.JobClick -> {
                // The lifestyles are read before the update so that completeness is judged on the
                // newly clicked job together with the current selection.
                val selectedLifestyleList = uiState.value.selectedLifestyleList
                // Here the button status depends only on the job and lifestyles. Name edits set it
                // from the names alone, so whichever event ran last decides it.
                _uiState.update {
                    it.copy(
                        isJobBottomSheetOpen = false,
                        selectedJob = event.job,
                        saveButtonState = it.saveButtonState.copy(
                            buttonStatus = if (
                                isFormCompleted(
                                    selectedJob = event.job,
                                    selectedLifestyleList = selectedLifestyleList
                                )
                            ) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                        )
                    )
                }
            }

            is SettingsEvent.JobSelectorClick -> if (jobList.isNullOrEmpty()) getJobList() else updateState {
                copy(
                    isJobBottomSheetOpen = true
                )
            }

            SettingsEvent.LifeStyleBottomSheetDismiss -> updateState { copy(isLifeStyleBottomSheetOpen = false) }

            is SettingsEvent.SaveLifestyleClick -> {
                // The job is read first so that the new lifestyle selection is judged together
                // with it.
                val selectedJob = uiState.value.selectedJob
                _uiState.update {
                    it.copy(
                        selectedLifestyleList = event.selectedLifestyleList,
                        saveButtonState = it.saveButtonState.copy(
                            buttonStatus = if (
                                isFormCompleted(
                                    selectedLifestyleList = event.selectedLifestyleList,
                                    selectedJob = selectedJob
                                )
                            ) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                        )
                    )
                }
            }


            is SettingsEvent.SelectedLifeStyleClick ->
                _uiState.update {
                    // List.minus drops only the first entry equal to event.lifestyle. The save
                    // button status is judged again with the remaining lifestyles.
                    val newLifestyleList = it.selectedLifestyleList.minus(event.lifestyle)
                    // Example: with a job set and four lifestyles, removing one leaves three, and
                    // the button becomes DISABLE.
                    it.copy(
                        selectedLifestyleList = newLifestyleList,
                        saveButtonState = it.saveButtonState.copy(
                            buttonStatus = if (
                                isFormCompleted(
                                    selectedJob = it.selectedJob,
                                    selectedLifestyleList = newLifestyleList
                                )
                            ) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                        )
                    )
                }

            SettingsEvent.BottomSheetDismiss -> hideBottomSheet()

            is SettingsEvent.FirstNameValueChange -> {
                val newFirstName = event.newValue
                val lastName = uiState.value.lastNameTFS.value

                // A value longer than 50 characters makes onEvent return without any update, so
                // the field keeps its old text. A 51-character paste is ignored entirely, not
                // truncated.
                if (newFirstName.length > 50) return
                updateState {
                    copy(
                        firstNameTFS = firstNameTFS.copy(value = newFirstName),
                        saveButtonState = saveButtonState.copy(
                            buttonStatus = if (isSetupFormValid(
                                    firstName = newFirstName,
                                    lastName = lastName
                                )
                            ) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                        )
                    )
                }
            }

            is SettingsEvent.LastNameValueChange -> {
                val newLastName = event.newValue
                val firstName = uiState.value.firstNameTFS.value

                if (newLastName.length > 50) return

                updateState {
                    copy(
                        lastNameTFS = lastNameTFS.copy(value = newLastName),
                        saveButtonState = saveButtonState.copy(
                            buttonStatus = if (isSetupFormValid(
                                    firstName = firstName,
                                    lastName = newLastName
                                )
                            ) ButtonStatus.ENABLE else ButtonStatus.DISABLE
                        )
                    )
                }
            }

            is SettingsEvent.OnThemeToggle -> {
                // The write runs in its own coroutine and NavBack is sent without waiting for it.
                // isLightMode changes only when the init collector sees the new stored value.
                viewModelScope.launch {
                    dataStoreTellMe.setDarkThemeEnabled(event.isChecked)
                }
                sendEffect(SettingsEffect.NavBack)
            }

            is SettingsEvent.OnSoundEffectToggle -> {
                // Unlike the theme, the sound state is set at once, before the store write
                // finishes. The init collector later writes the same value again.
                _uiState.update { it.copy(enabledSoundEffect = event.isChecked) }
                viewModelScope.launch {
                    dataStoreUser.setSoundEffectEnabled(event.isChecked)
                }
                sendEffect(SettingsEffect.NavBack)
            }
        }
    }

    /**
     * Needs the current state's job and lifestyles. With no job, it skips straight to
     * setupProfile.
     */
    private fun submitProfileInfo() {
        val job = uiState.value.selectedJob
        // Only the lifestyle ids are sent, but the full objects are stored locally on success.
        val lifestyle = uiState.value.selectedLifestyleList.map { it.id }

        if (job != null) {
            // The flow is collected in viewModelScope. Loading shows the spinner, and Error hides
            // it and opens an error sheet built from the message.
            profileUseCase.submitProfileInfoUseCase.execute(job.id, lifestyle).onEach { dataState ->
                when (dataState) {
                    is DataState.Success -> {
                        userData = dataState.data
                        // The lifestyle JSON comes from the screen state and the job JSON from the
                        // returned userData. getLifeStyle and getJob read these keys back on
                        // GetProfileData.
                        val jsonLifestyle = Gson().toJson(uiState.value.selectedLifestyleList)
                        dataStoreUser.setValue("user_lifeStyle", jsonLifestyle!!)
                        val jsonJob = Gson().toJson(userData.job)
                        dataStoreUser.setValue("user_job", jsonJob!!)
                        // setupProfile starts a second request, and its Loading emission shows the
                        // spinner again after the hideLoading below.
                        setupProfile()
                        hideLoading()
                    }

                    is DataState.Error -> {
                        hideLoading()
                        showBottomSheet(createResErrorBSS(dataState.message))
                    }

                    DataState.Loading -> {
                        showLoading()
                    }
                }

            }.launchIn(viewModelScope)
        } else {
            // Without a job, only the names and the referral code are submitted.
            setupProfile()
        }
    }

    private fun setupProfile() {
        val firstName = uiState.value.firstNameTFS.value
        val lastName = uiState.value.lastNameTFS.value
        val referralCode = uiState.value.referralTFS.value
        // The stored language id is read as an Int, and 0 is sent when it is absent.
        val currentLanguageId = dataStoreUser.getInt("language")

        profileUseCase.setupProfileUserUseCase.execute(
            firstName, lastName, referralCode, currentLanguageId ?: 0
        )
            .onEach { dataState ->
                when (dataState) {
                    is DataState.Success -> {
                        userData = dataState.data
                        // NavBack is sent before the loading flag is cleared. Both come from the
                        // same Success emission.
                        sendEffect(SettingsEffect.NavBack)
                        hideLoading()
                    }

                    is DataState.Error -> {
                        hideLoading()
                        showBottomSheet(createResErrorBSS(dataState.message))
                    }

                    DataState.Loading -> {
                        showLoading()
                    }
                }
            }.launchIn(viewModelScope)
    }

    /**
     * On success the list is cached, then the sheet opens with it. Errors leave the cache null, so
     * the next click tries again.
     */
    private fun getLifestyleList() {
        profileUseCase.getLifestyleListUseCase.execute()
            .onEach { dataState ->
                when (dataState) {
                    is DataState.Success -> {
                        // Cached first so that later AddLifeStyleClick events skip the request.
                        lifestyleList = dataState.data
                        _uiState.update {
                            it.copy(
                                isLifeStyleBottomSheetOpen = true,
                                lifestyleList = lifestyleList!!
                            )
                        }
                        hideLoading()
                    }

                    is DataState.Error -> {
                        hideLoading()
                        showBottomSheet(createResErrorBSS(dataState.message))
                    }

                    DataState.Loading -> showLoading()
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Same pattern as getLifestyleList: cache, open the sheet, hide loading. An error leaves
     * jobList unchanged.
     */
    private fun getJobList() {
        profileUseCase.getJobListUseCase.execute()
            .onEach { dataState ->
                when (dataState) {
                    is DataState.Success -> {
                        jobList = dataState.data
                        _uiState.update {
                            it.copy(
                                isJobBottomSheetOpen = true,
                                jobList = jobList!!
                            )
                        }
                        hideLoading()
                    }

                    is DataState.Error -> {
                        hideLoading()
                        showBottomSheet(createResErrorBSS(dataState.message))
                    }

                    DataState.Loading -> showLoading()
                }
            }.launchIn(viewModelScope)
    }

    /**
     * Replaces any sheet content already shown. The callbacks inside the state run from the UI and
     * call back into this view model.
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
     * Only the visibility flag is cleared. bottomSheetState keeps its last content.
     */
    private fun hideBottomSheet() {
        updateState {
            copy(isBottomSheetOpen = false)
        }
    }

    /**
     * Overrides the BaseViewModel hook. Every request flow in this class calls it on its Loading
     * emission.
     */
    override fun showLoading() {
        updateState {
            copy(
                isLoading = true,
            )
        }
    }

    /**
     * Overrides the BaseViewModel hook and is called on both Success and Error.
     */
    override fun hideLoading() {
        updateState {
            copy(
                isLoading = false,
            )
        }
    }

    /**
     * The visibility check runs inside the launched coroutine. A toast requested while another is
     * visible is dropped, not queued, and the shown one hides after TOAST_TIMEOUT milliseconds.
     */
    private fun showToast(toastState: ToastState) {
        viewModelScope.launch {
            if (!uiState.value.isToastVisible) {
                updateState { copy(isToastVisible = true, toastState = toastState) }
                delay(TOAST_TIMEOUT)
                hideToast()
            }
        }
    }

    private fun hideToast() {
        updateState { copy(isToastVisible = false) }
    }

    /**
     * Only emptiness is checked, so a name made of a single space counts as valid.
     */
    private fun isSetupFormValid(
        firstName: String,
        lastName: String
    ): Boolean {
        return firstName.isNotEmpty() && lastName.isNotEmpty()
    }

    /**
     * Requires a job and at least four lifestyles. For example, a job with three lifestyles gives
     * false, and a job with four gives true.
     */
    private fun isFormCompleted(
        selectedJob: Job?,
        selectedLifestyleList: List<Lifestyle>
    ): Boolean {
        return when {
            selectedJob == null -> false
            selectedLifestyleList.size < 4 -> false
            else -> true
        }
    }

    /**
     * Returns an empty list when nothing is stored. Otherwise a Guava TypeToken carries the
     * generic List<Lifestyle> type to Gson, which erasure would otherwise lose.
     */
    private fun getLifeStyle(): List<Lifestyle> {
        val lifeStyleJson = dataStoreUser.getString("user_lifeStyle")
        return if (lifeStyleJson.isNullOrEmpty()) {
            emptyList()
        } else {
            val type = object : TypeToken<List<Lifestyle>>() {}.type
            Gson().fromJson<List<Lifestyle>>(lifeStyleJson, type)!!

        }
    }

    /**
     * Returns null when nothing is stored, which leaves the job selector empty and makes
     * isFormCompleted false.
     */
    private fun getJob(): Job? {
        val jobJson = dataStoreUser.getString("user_job")
        return if (jobJson.isNullOrEmpty()) null else Gson().fromJson(
            jobJson,
            Job::class.java
        )
    }

    private companion object {
        /**
         * Time in milliseconds passed to delay in showToast.
         */
        const val TOAST_TIMEOUT = 3000L
    }
}
