/*
 * Draws the language picker reached from settings: a patterned backdrop, then a header, a
 * description, the selectable language list and an action button. The screen keeps no state of its
 * own. It renders from LanguagePickerState and turns list and button clicks into
 * LanguagePickerEvent values passed to onEvent. One-off LanguagePickerEffect values arrive on a
 * Flow and go to a private collector, which either pops back or resets the back stack and
 * relaunches the hosting activity.
 */
package com.quatarel.tellme.featureSettings.presentation.screens

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatternsGame
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.SettingGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsLanguageRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguageList
import com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerEffect
import com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerEvent
import com.quatarel.tellme.featureLanguagePicker.presentation.languagePicker.LanguagePickerState
import kotlinx.coroutines.flow.Flow

@Composable
fun LanguageScreen(
    uiState: LanguagePickerState,
    onEvent: (LanguagePickerEvent) -> Unit,
    navController: NavController,
    effect: Flow<LanguagePickerEffect>,
) {
    // The effect collector starts together with the screen. Its effect key never changes, so
    // recompositions caused by new uiState values do not restart it.
    ObserveToEffects(effect, navController)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart,
    ) {
        BackgroundPatternsGame()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            ScreenHeader(
                title = stringResource(R.string.language),
                onBackClick = {
                    navController.navigate(SettingGraphRoute) {
                        // popUpTo(0) with inclusive removes every entry on the back stack, so the
                        // settings graph becomes the only destination after this navigation
                        // instead of being pushed on top of this screen.
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                },
                modifier = Modifier.padding(vertical = TellMeTheme.spacing.space16),
            )
            TextTellMe(
                text = stringResource(R.string.language_picker_desc),
                color = TellMeTheme.colors.textSubtitle2,
                style = TellMeTheme.typography.body2,
            )
            // The list draws only what uiState provides. A click reports the tapped value through
            // LanguageClick, and the selection highlight changes only when the handler updates
            // selectedLanguageIndex.
            LanguageList(
                languageList = uiState.languageList,
                selectedLanguageIndex = uiState.selectedLanguageIndex,
                onLanguageClick = {
                    onEvent(LanguagePickerEvent.LanguageClick(it))
                },
                modifier = Modifier
                    .padding(vertical = TellMeTheme.spacing.space16)
                    .weight(1f),
            )
            ButtonTellMe(
                onClick = {
                    onEvent(LanguagePickerEvent.StartClick(SettingsLanguageRoute.toString()))
                },
                state = uiState.actionButtonState,
                modifier = Modifier.padding(bottom = TellMeTheme.spacing.space24),
            )
        }
    }
}

@Composable
private fun ObserveToEffects(
    effect: Flow<LanguagePickerEffect>,
    navController: NavController,
) {
    val context = LocalContext.current
    // The Unit key launches one coroutine for as long as this composable stays in composition. It
    // is cancelled when the screen leaves.
    LaunchedEffect(Unit) {
        effect.collect {
            when (it) {
                LanguagePickerEffect.NavBack -> {
                    navController.navigateUp()
                }
                LanguagePickerEffect.RestartApp -> {
                    // The back stack is cleared to the settings graph first, so the recreated
                    // activity is not left sitting on top of a stale stack.
                    navController.navigate(route = SettingGraphRoute) {
                        popUpTo(0) {
                            inclusive = true
                        }
                    }
                    // Relaunch the activity with its original intent
                    val activity = context as Activity
                    val intent = activity.intent
                    // The intent is read before finish, so the new instance starts with the same
                    // launch data as the finished one.
                    activity.finish()
                    activity.startActivity(intent)
                }
            }
        }
    }
}
