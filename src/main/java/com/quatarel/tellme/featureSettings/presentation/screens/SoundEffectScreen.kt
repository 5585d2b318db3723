/*
 * Shows a screen where the user switches sound effects on or off and confirms with a button. The
 * switch keeps its value in local Compose state seeded from SettingsState. The choice reaches the
 * rest of the app only as a SettingsEvent sent through onEvent when the button is pressed.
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatternsGame
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.component.ToggleButtonTellMe
import com.quatarel.tellme.core.presentation.ui.route.SettingGraphRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureSettings.presentation.ObserveToEffects
import com.quatarel.tellme.featureSettings.presentation.SettingsEffect
import com.quatarel.tellme.featureSettings.presentation.SettingsEvent
import com.quatarel.tellme.featureSettings.presentation.SettingsState
import kotlinx.coroutines.flow.Flow

@Composable
fun SoundEffectScreen(
    uiState: SettingsState,
    onEvent: (SettingsEvent) -> Unit,
    navController: NavController,
    effect: Flow<SettingsEffect>
) {
    // Hands the effect flow, event callback and navController to ObserveToEffects, so navigation
    // driven by effects happens outside this screen's own click handlers.
    ObserveToEffects(
        event = onEvent,
        effect = effect,
        navController = navController
    )

    // Seeded only on first composition; remember has no key, so later changes to
    // uiState.enabledSoundEffect do not reset the switch while this screen stays composed.
    val toggleSoundEffect = remember{mutableStateOf(uiState.enabledSoundEffect)}

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Emitted first inside the Box, so it is drawn behind the Column's content.
        BackgroundPatternsGame()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            ScreenHeader(
                title = stringResource(R.string.sound_effect),
                onBackClick = {
                    navController.navigate(SettingGraphRoute)  {
                        // Popping up to 0 inclusive clears the back stack, leaving the settings
                        // graph as the only entry; launchSingleTop keeps a second copy off the
                        // top.
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                },
                modifier = Modifier.padding(top = TellMeTheme.spacing.space16)
            )

            // Flipping the switch only updates local state; nothing goes to onEvent here.
            ToggleButtonTellMe(
                title = stringResource(R.string.enable_sound_effect),
                isChecked = toggleSoundEffect.value,
                onCheckedChange = { toggleSoundEffect.value = it }
            )
            // The weighted spacer takes all leftover height, which pins the button to the bottom.
            Spacer(Modifier.weight(1f))
            // Only this button commits the choice by sending the current switch value; leaving
            // through the header's back action drops an unconfirmed change.
            ButtonTellMe(
                onClick = { onEvent(SettingsEvent.OnSoundEffectToggle(toggleSoundEffect.value)) },
                state = ButtonState(
                    text = stringResource(R.string.btn_continue)
                ),
                modifier = Modifier.padding(bottom = TellMeTheme.spacing.space24)
            )
        }
    }
}
