/*
 * Shows a theme page where the user turns a light theme switch on or off and confirms with a
 * continue button. The switch only changes a local remembered state, seeded once from
 * uiState.isLightMode, and nothing reaches the settings logic until continue sends an
 * OnThemeToggle event through onEvent. Back navigates to SettingGraphRoute instead of popping this
 * screen. The effect flow is handed to ObserveToEffects along with onEvent and navController, so
 * that composable reacts to settings effects while this screen is shown.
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
fun ThemeScreen(
    uiState: SettingsState,
    onEvent: (SettingsEvent) -> Unit,
    navController: NavController,
    effect: Flow<SettingsEffect>,
) {
    ObserveToEffects(onEvent, effect, navController)
    // remember has no key, so uiState.isLightMode is read only on first composition; later changes
    // to uiState do not reset the switch while the screen stays composed.
    val lightThemeState = remember { mutableStateOf(uiState.isLightMode) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
    ) {
        // Box draws its children in order, so the pattern is drawn first and sits behind the
        // column.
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
            val themeTitle = stringResource(R.string.theme)
            // Keyed on navController so the same lambda instance is reused across recompositions
            // and is rebuilt only if the controller changes.
            val onBack = remember(navController) {
                {
                    navController.navigate(SettingGraphRoute) {
                        // popUpTo(0) with inclusive removes the existing back stack entries before
                        // the settings graph is pushed, so back from there does not return to this
                        // screen.
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                }
            }

            ScreenHeader(
                title = themeTitle,
                onBackClick = onBack,
                modifier = Modifier.padding(top = TellMeTheme.spacing.space16)
            )

            // isChecked and onToggle both use the value as is, so the checked state always
            // matches lightThemeState. Change both sides together or they drift apart.
            ToggleButtonTellMe(
                title = stringResource(R.string.light_theme),
                isChecked = lightThemeState.value,
                onCheckedChange = remember { { lightThemeState.value = it } }

            )
            // The weighted spacer takes all leftover height, pushing the continue button to the
            // bottom of the column.
            Spacer(modifier = Modifier.weight(1f))
            // lightThemeState.value is read when clicked, not when remembered, so keying only on
            // onEvent still sends the latest toggle. The event carries the dark theme flag,
            // the opposite of the switch's checked state.
            val onContinue = remember(onEvent) { { onEvent(SettingsEvent.OnThemeToggle(!lightThemeState.value)) } }
            ButtonTellMe(
                onClick = onContinue,
                state = ButtonState(stringResource(R.string.btn_continue)),
                modifier = Modifier.padding(bottom = TellMeTheme.spacing.space24)
            )
        }
    }
}
