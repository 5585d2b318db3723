/*
 * Renders the profile editing screen from a SettingsState passed in, and sends every user action
 * back as a SettingsEvent through onEvent instead of changing anything itself. On first
 * composition it asks for the profile data, and it hands the effect flow to ObserveToEffects
 * together with onEvent and the navController. A full-size column stacks the header, the name
 * form, the job selector, the lifestyle list and a save button pushed to the bottom. The loading
 * overlay and three bottom sheets come after the Box, so they are composed above it, and each
 * appears according to its own flag in the state.
 */
package com.quatarel.tellme.featureSettings.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatternsGame
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.component.SelectorTellMe
import com.quatarel.tellme.core.presentation.ui.route.SettingGraphRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureProfile.presentation.profileInfo.JobBottomSheet
import com.quatarel.tellme.featureProfile.presentation.profileInfo.LifeStyleBottomSheet
import com.quatarel.tellme.featureProfile.presentation.profileInfo.Lifestyle
import com.quatarel.tellme.featureProfile.presentation.setupProfile.SetupForm
import com.quatarel.tellme.featureSettings.presentation.ObserveToEffects
import com.quatarel.tellme.featureSettings.presentation.SettingsEffect
import com.quatarel.tellme.featureSettings.presentation.SettingsEvent
import com.quatarel.tellme.featureSettings.presentation.SettingsState
import kotlinx.coroutines.flow.Flow

/**
 * Every shown value comes from uiState, and the screen holds no state of its own apart from
 * remembered lambdas, so fields and sheets change only when the caller passes in a new uiState
 * after an event.
 */
@Composable
fun EditProfileScreen(
    uiState: SettingsState,
    onEvent: (SettingsEvent) -> Unit,
    navController: NavController,
    effect: Flow<SettingsEffect>
) {

    // Effects collected from the flow are handled elsewhere, and that handler also gets onEvent
    // and navController.
    ObserveToEffects(onEvent, effect, navController)

    // Keyed on Unit, so GetProfileData is sent once when the screen enters composition, not on
    // each recomposition; it is sent again if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        onEvent(SettingsEvent.GetProfileData)
    }

    Box(
        modifier = Modifier.fillMaxSize()
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn before the Column in the same Box, so the pattern sits behind the content.
        BackgroundPatternsGame()
        Column(
            modifier = Modifier.fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            ScreenHeader(
                title = androidx.compose.ui.res.stringResource(R.string.profile),
                onBackClick = remember(navController){{
                    // Back does not pop this screen; it navigates to SettingGraphRoute instead.
                    navController.navigate(SettingGraphRoute) {
                        // popUpTo(0) with inclusive clears the whole back stack before the
                        // settings graph is opened.
                        popUpTo(0) {
                            inclusive = true
                        }
                        // launchSingleTop keeps a second copy of the destination off the top of
                        // the stack.
                        launchSingleTop = true
                    }
                }},
                modifier = Modifier.padding(top = TellMeTheme.spacing.space16),
            )
            // showReferral is false, so the referral field stays hidden and its remembered
            // callback does nothing.
            SetupForm(
                firstNameTFS = uiState.firstNameTFS,
                lastNameTFS = uiState.lastNameTFS,
                referralTFS = uiState.referralTFS,
                onFirstNameValueChange = remember(onEvent) {{
                    newValue -> onEvent(SettingsEvent.FirstNameValueChange(newValue))
                }},
                onLastNameNameValueChange = remember(onEvent) {{
                    newValue -> onEvent(SettingsEvent.LastNameValueChange(newValue))
                }},
                onReferralValueChange = remember(){{
                    //no usage in this screen*****
                }},
                modifier = Modifier.padding(
                    top = TellMeTheme.spacing.space16,
                    bottom = TellMeTheme.spacing.space12
                ),
                showReferral = false,
            )
            // supportingText is null while selectedJob is null, so no job title is shown until one
            // is picked.
            SelectorTellMe(
                label = androidx.compose.ui.res.stringResource(R.string.profile_info_label_job),
                supportingText = uiState.selectedJob?.title,
                onClick = remember(onEvent) {{ onEvent(SettingsEvent.JobSelectorClick) }},
            )

            Lifestyle(
                selectedLifestyleList = uiState.selectedLifestyleList,
                onAddClick = remember(onEvent) {{ onEvent(SettingsEvent.AddLifeStyleClick) }},
                onSelectedLifeStyleClick = remember(onEvent) {{
                    // The lifestyle's index and item are forwarded unchanged inside
                    // SelectedLifeStyleClick.
                    index, item -> onEvent(SettingsEvent.SelectedLifeStyleClick(index, item))}},
                modifier = Modifier.padding(top = TellMeTheme.spacing.space24)
            )
            // A weight of 1f takes up the leftover height of the column, which pushes the save
            // button to the bottom edge.
            Spacer(Modifier.weight(1f))
            // copy gets the localized save string as its first positional argument, and the other
            // fields keep their values from saveButtonState.
            ButtonTellMe(
                onClick = remember(onEvent) {{ onEvent(SettingsEvent.SaveClick) }},
                state = uiState.saveButtonState.copy(
                    androidx.compose.ui.res.stringResource(R.string.save)),
                modifier = Modifier.padding(bottom = TellMeTheme.spacing.space24),
            )
        }
    }
    // Composed after the Box, so the loading overlay is drawn above the screen content.
    Loading(uiState.isLoading)
    // This sheet shows uiState.bottomSheetState while isBottomSheetOpen is true, and a dismiss
    // sends BottomSheetDismiss.
    BottomSheetTellMe(
        onDismiss = remember(onEvent) {{ onEvent(SettingsEvent.BottomSheetDismiss) }},
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )
    // Open while isJobBottomSheetOpen is true; a picked job goes out as JobClick with its index.
    JobBottomSheet(
        onDismiss = remember(onEvent) {{ onEvent(SettingsEvent.JobBottomSheetDismiss) }},
        isOpen = uiState.isJobBottomSheetOpen,
        jobList = uiState.jobList,
        selectedJob = uiState.selectedJob,
        onJobClick = remember(onEvent) {{ index, item -> onEvent(SettingsEvent.JobClick(index, item)) }}
    )
    // Gets both the full lifestyle list and the current selection, and the selection the user
    // confirms goes out in SaveLifestyleClick.
    LifeStyleBottomSheet(
        onDismiss = remember(onEvent) {{ onEvent(SettingsEvent.LifeStyleBottomSheetDismiss) }},
        isOpen = uiState.isLifeStyleBottomSheetOpen,
        lifeStyleList = uiState.lifestyleList,
        selectedLifestyleList = uiState.selectedLifestyleList,
        onSaveLifestyleClick = remember(onEvent) {{ selected -> onEvent(SettingsEvent.SaveLifestyleClick(selected)) }}
    )
}
