/*
 * Renders the settings menu and turns one-shot effects into navigation or an activity restart.
 * SettingScreen draws a patterned background, a fixed header and a scrollable list of items. Each
 * item click only sends a SettingsEvent through onEvent, so the screen never navigates by itself.
 * ObserveToEffects collects the effect flow and maps each SettingsEffect to a NavController call.
 * The bottom sheet's visibility and content come from state, and its dismissal goes back as an
 * event.
 */
package com.quatarel.tellme.featureSettings.presentation

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatternsGame
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.route.LeagueGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.OTPRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsLanguageRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsProfileRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsResetPasswordRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsSoundEffectRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsThemeRoute
import com.quatarel.tellme.core.presentation.ui.route.SplashRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureSettings.presentation.components.SettingItem
import kotlinx.coroutines.flow.Flow

/**
 * Stateless apart from scroll position. It reads state only for the bottom sheet and sends every
 * user action through onEvent, while routing is left to the effects collected below.
 */
@Composable
fun SettingScreen(
    state: SettingsState,
    onEvent: (SettingsEvent) -> Unit,
    navController: NavController,
    effect: Flow<SettingsEffect>
) {
    // Started as part of this composition, so effects are collected only while the settings screen
    // is shown.
    ObserveToEffects(onEvent, effect, navController)
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first inside the Box, so it sits underneath the Column that follows.
        BackgroundPatternsGame()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(
                    horizontal = TellMeTheme.spacing.space16,
                    vertical = TellMeTheme.spacing.space12
                ),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
            horizontalAlignment = Alignment.Start,
        ) {
            // Back sends an event instead of calling navigateUp here. Whatever effect answers it
            // decides the destination.
            ScreenHeader(
                title = stringResource(R.string.settings_screen_title),
                onBackClick = { onEvent(SettingsEvent.BackToLeauge) },
                modifier = Modifier.padding(top = TellMeTheme.spacing.space16),
            )
            // Only the inner item list scrolls. The header above stays in place, and the
            // remembered state keeps the offset across recompositions.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
                horizontalAlignment = Alignment.Start
            ) {
                // Read in composable scope because composition locals cannot be read inside the
                // click lambdas. The Help Center item captures it.
                val context = LocalContext.current
                SettingItem(
                    iconRes = R.drawable.img_setup_profile,
                    title = stringResource(R.string.profile),
                    onClick = { onEvent(SettingsEvent.ProfileClick) }
                )
                SettingItem(
                    iconRes = R.drawable.img_key,
                    title = stringResource(R.string.reset_pass),
                    onClick = { onEvent(SettingsEvent.ResetPasswordClick) }
                )
                SettingItem(
                    iconRes = R.drawable.img_earth,
                    title = stringResource(R.string.language),
                    onClick = { onEvent(SettingsEvent.LanguageClick) }
                )
                SettingItem(
                    iconRes = R.drawable.img_cup,
                    title = stringResource(R.string.theme),
                    onClick = { onEvent(SettingsEvent.ThemeClick) }
                )
                SettingItem(
                    iconRes = R.drawable.img_headphones,
                    title = stringResource(R.string.sound_effect),
                    onClick = { onEvent(SettingsEvent.SoundEffectClick) }
                )
                SettingItem(
                    iconRes = R.drawable.ic_insertion,
                    title = stringResource(R.string.term),
                    onClick = { onEvent(SettingsEvent.TermsClick) }
                )
                // The only item whose event carries the Context with it.
                SettingItem(
                    iconRes = R.drawable.img_alert,
                    title = stringResource(R.string.help_center),
                    onClick = { onEvent(SettingsEvent.HelpCenterClick(context)) }
                )
                SettingItem(
                    iconRes = R.drawable.img_contacts,
                    title = stringResource(R.string.about_us),
                    onClick = { onEvent(SettingsEvent.AboutUsClick) }
                )
                SettingItem(
                    iconRes = R.drawable.img_logout,
                    title = stringResource(R.string.logout),
                    onClick = { onEvent(SettingsEvent.LogoutClick) }
                )
                SettingItem(
                    iconRes = R.drawable.img_delete_account,
                    title = stringResource(R.string.delete_account),
                    onClick = { onEvent(SettingsEvent.DeleteAccountClick) }
                )
            }
        }
    }

    // A sibling of the Box, shown while state.isBottomSheetOpen is true. Dismissing it is reported
    // as an event rather than changing state here.
    BottomSheetTellMe(
        onDismiss = { onEvent(SettingsEvent.BottomSheetDismiss) },
        visible = state.isBottomSheetOpen,
        bottomSheetState = state.bottomSheetState,
    )
}

/**
 * Maps each SettingsEffect to one navigation action or a restart. The when covers every case, so a
 * new effect type must be handled here.
 */
@Composable
fun ObserveToEffects(
    event: (SettingsEvent) -> Unit,
    effect: Flow<SettingsEffect>,
    navController: NavController
) {
    val context = LocalContext.current
    // Keyed on Unit, so collection starts once when this enters composition and is cancelled when
    // it leaves. Recomposition does not restart it.
    LaunchedEffect(Unit) {
        effect.collect { effect ->
            when (effect) {
                // Pops to the previous destination on the back stack.
                SettingsEffect.NavBack -> navController.navigateUp()
                // popUpTo(0) with inclusive removes every entry on the back stack before opening
                // the league graph, so Back cannot return to settings. launchSingleTop stops a
                // second copy from stacking on top.
                SettingsEffect.NavToLeague -> navController.navigate(LeagueGraphRoute) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }
                SettingsEffect.NavToLanguage -> navController.navigate(SettingsLanguageRoute)
                SettingsEffect.NavToProfile -> navController.navigate(SettingsProfileRoute)
                SettingsEffect.NavToResetPassword -> navController.navigate(SettingsResetPasswordRoute)
                SettingsEffect.NavToSoundEffect -> navController.navigate(SettingsSoundEffectRoute)
                SettingsEffect.NavToTheme -> navController.navigate(SettingsThemeRoute)
                // Clears the back stack the same way, so the splash destination becomes the only
                // entry.
                SettingsEffect.NavToSplash -> navController.navigate(SplashRoute) {
                    popUpTo(0) { inclusive = true }
                    launchSingleTop = true
                }

                is SettingsEffect.NavToOTP -> navController.navigate(
                    OTPRoute(
                        fromRoute = "DeleteAccount",
                        email = effect.email
                    )
                )

                // The cast throws ClassCastException if the composition's Context is not an
                // Activity, for example a wrapped context.
                SettingsEffect.RestartApp -> {
                    // Relaunch the hosting activity with its original intent
                    val activity = context as Activity
                    // The intent is read before finish, so the new instance is started with the
                    // same intent that launched this one.
                    val intent = activity.intent
                    // Finishing first and then starting the same intent replaces the current
                    // activity instance instead of leaving both on the task.
                    activity.finish()
                    activity.startActivity(intent)
                }
            }
        }
    }
}
