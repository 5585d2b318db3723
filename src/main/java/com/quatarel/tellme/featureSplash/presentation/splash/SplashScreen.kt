/*
 * Draws the splash screen from a SplashState and reports user actions as SplashEvent values
 * through the event callback. State flows in, events flow out, and one-shot commands arrive as
 * SplashEffect values on a Flow. ObserveToEffects collects that flow and turns each effect into
 * navigation, an activity finish or restart, an app-settings jump or the notification permission
 * prompt. The prompt's outcome comes back as a NotifPermissionResult event. ObserveToLifecycle
 * sends SplashEvent.Start on the first resume after entering composition, and again after every
 * stop, so the start logic reruns when the screen comes back from the background.
 */
package com.quatarel.tellme.featureSplash.presentation.splash

import android.Manifest
import android.os.Build

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.common.util.helper.updateAppIntent
import com.quatarel.tellme.core.presentation.ui.component.BorderButton
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.FadingCircle
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.route.AssessmentOptionRoute
import com.quatarel.tellme.core.presentation.ui.route.AssessmentResultRoute
import com.quatarel.tellme.core.presentation.ui.route.AuthGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.GamificationModalRoute
import com.quatarel.tellme.core.presentation.ui.route.HomeGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.LanguagePickerRoute
import com.quatarel.tellme.core.presentation.ui.route.OnboardingRoute
import com.quatarel.tellme.core.presentation.ui.route.ProfileInfoRoute
import com.quatarel.tellme.core.presentation.ui.route.SetupProfileRoute
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.extension.findActivity
import com.quatarel.tellme.core.presentation.util.extension.openAppSettings
import com.quatarel.tellme.core.presentation.util.extension.toEncodedRouteString
import com.quatarel.tellme.core.presentation.util.helper.PermissionStatus
import com.quatarel.tellme.core.presentation.util.helper.canRequestPermissionAgain
import com.quatarel.tellme.core.presentation.util.helper.isLastScreen

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Uses emptyFlow so the effect collector finishes at once and the preview never navigates or
 * starts activities.
 */
@DefaultPreview
@Composable
private fun SplashScreenPreview() {
    TellMeTheme {
        SplashScreen(
            uiState = SplashState(),
            event = {},
            navController = rememberNavController(),
            effect = emptyFlow()
        )
    }
}

/**
 * Both observers are composed before the layout, so they share this screen's lifetime. Children of
 * the Box are stacked in declaration order, so the glow circles sit at the back and the error
 * button is on top.
 */
@Composable
fun SplashScreen(
    uiState: SplashState,
    event: (SplashEvent) -> Unit,
    navController: NavController,
    effect: Flow<SplashEffect>
) {
    ObserveToEffects(effect = effect, navController = navController, event = event)
    ObserveToLifecycle(event = event)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgPrimary)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = TellMeTheme.spacing.space16), contentAlignment = Alignment.TopStart
    ) {
        Patterns()

        // The fixed 266dp top padding puts the logo at the same distance from the top on every
        // screen height, not at the true center.
        Logo(modifier = Modifier
            .align(Alignment.TopCenter)
            .padding(top = 266.dp)
        )

        // The loading animation and the error button both align to BottomCenter and are driven by
        // separate flags. The state must not set both at once, or they overlap.
        if (uiState.isLoading) {
            SplashLoading(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = TellMeTheme.spacing.space56)
            )
        }

        // toast
        ToastTellMe(
            visible = uiState.isToastVisible,
            toastState = uiState.toastState,
            modifier = Modifier
                .padding(top = TellMeTheme.spacing.space40)
        )

        // bottom sheet
        BottomSheetTellMe(
            onDismiss = { event(SplashEvent.BottomSheetDismiss()) },
            visible = uiState.isBottomSheetOpen,
            bottomSheetState = uiState.bottomSheetState
        )

        // The button's label and content come from uiState.errorButtonState. A tap only sends
        // ErrorButtonClick, and any retry is left to the event handler.
        if (uiState.isErrorButtonVisible) {
            // button after error
            BorderButton(
                onClick = { event(SplashEvent.ErrorButtonClick) },
                state = uiState.errorButtonState,
                modifier = Modifier.align(Alignment.BottomCenter),
                textColor = TellMeTheme.colors.textStaticWhite,
                containerColor = TellMeTheme.colors.bgGlass2,
                strokeColor = TellMeTheme.colors.strokeGlass,
            )
        }
    }
}

@Composable
private fun ObserveToEffects(
    effect: Flow<SplashEffect>,
    navController: NavController,
    event: (SplashEvent) -> Unit
) {
    val context = LocalContext.current
    // The composable must be hosted inside an Activity, because the !! throws when findActivity
    // returns null.
    val activity = context.findActivity()!!
    // A denial is split using canRequestPermissionAgain. If the system can still show the prompt,
    // the result is NOT_GRANTED. Otherwise it is DO_NOT_ASK_AGAIN, which the handler can answer
    // with an OpenAppSettings effect.
    val notifPermissionLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isGranted ->
            if (isGranted) {
                event(SplashEvent.NotifPermissionResult(PermissionStatus.GRANTED))
            } else {
                event(
                    if (activity.canRequestPermissionAgain(Manifest.permission.POST_NOTIFICATIONS)) SplashEvent.NotifPermissionResult(PermissionStatus.NOT_GRANTED)
                    else SplashEvent.NotifPermissionResult(PermissionStatus.DO_NOT_ASK_AGAIN)
                )
            }
        }

    // Keyed on Unit, so it keeps collecting the first effect flow for as long as this composable
    // stays in composition. Passing a new flow or navController later does not restart it.
    LaunchedEffect(Unit) {
        effect.collect {
            when (it) {
                SplashEffect.UpdateApp -> {
                    // The splash activity is finished after launching the intent, so pressing back
                    // from the started activity does not return to it.
                    val intent = updateAppIntent(getString(R.string.splash_title_update_intent))
                    context.startActivity(intent)
                    activity.finish()
                }

                SplashEffect.RestartApp -> {
                    // The intent is read before finish so the same launch intent recreates the
                    // activity from scratch.
                    val intent = activity.intent
                    activity.finish()
                    activity.startActivity(intent)
                }

                SplashEffect.LaunchNotifPermission -> {
                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On
                    // older devices this effect does nothing and no NotifPermissionResult event is
                    // ever sent back.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        notifPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                    }
                }

                SplashEffect.OpenAppSettings -> {
                    activity.openAppSettings()
                }

                SplashEffect.NavBack -> {
                    // If nothing is below this destination, navigating up has nowhere to go, so
                    // the activity is closed instead.
                    if (isLastScreen(navController)) {
                        activity.finish()
                    } else {
                        navController.navigateUp()
                    }
                }

                // LanguagePicker, Onboarding and SetupProfile are pushed on top of the splash, so
                // back returns here.
                SplashEffect.NavToLanguagePicker -> {
                    navController.navigate(LanguagePickerRoute)
                }

                SplashEffect.NavToOnBoarding -> {
                    navController.navigate(OnboardingRoute)
                }

                SplashEffect.NavToAuthGraph -> {
                    // popUpTo(0) with inclusive clears the whole back stack, so back from the auth
                    // graph leaves the app instead of returning to splash. launchSingleTop stops a
                    // repeated effect from stacking a second copy.
                    navController.navigate(AuthGraphRoute) {
                        popUpTo(0) {
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }

                // Despite the effect's name, the destination is AssessmentResultRoute.
                SplashEffect.NavToAssessmentGraph -> {
                    navController.navigate(AssessmentResultRoute) {
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                }

                SplashEffect.NavToAssessmentOption -> {
                    navController.navigate(AssessmentOptionRoute) {
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                }

                SplashEffect.NavToHome -> {
                    navController.navigate(HomeGraphRoute) {
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                }

                SplashEffect.NavToProfileInfo -> {
                    navController.navigate(ProfileInfoRoute) {
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                }

                SplashEffect.NavToSetupProfile -> {
                    navController.navigate(SetupProfileRoute())
                }

                // NavToChooseLevel produces exactly the same navigation as NavToAssessmentOption.
                SplashEffect.NavToChooseLevel -> {
                    navController.navigate(AssessmentOptionRoute) {
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                }

                is SplashEffect.NavToGamificationModal -> {
                    // This is the only destination built as a string route: a fixed prefix plus
                    // the encoded route object. The prefix must match the pattern the destination
                    // was registered with, or navigate throws.
                    val gamificationRoute =
                        GamificationModalRoute(
                            gamificationData = it.gamificationData,
                            typeFrom = it.typeFrom
                        )
                    navController.navigate(
                        "gamification_modal_route/" + gamificationRoute.toEncodedRouteString()
                    )
                }
            }
        }
    }
}

/**
 * isInitialLaunch is remembered, so it survives recomposition and decides whether a resume counts
 * as a fresh start.
 */
@Composable
private fun ObserveToLifecycle(event: (SplashEvent) -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    val isInitialLaunch = remember { mutableStateOf(true) }

    // Keyed on lifecycleOwner. If the owner changes, the old observer is removed in onDispose and
    // a new one is added to the new owner.
    DisposableEffect(lifecycleOwner) {
        val observer = LifecycleEventObserver { _, it ->
            when (it) {
                Lifecycle.Event.ON_RESUME -> {
                    // For example, create then resume sends Start. A pause then resume, as around
                    // a system dialog, sends nothing. A stop, start and resume sends Start again.
                    if (isInitialLaunch.value) {
                        event(SplashEvent.Start)
                        isInitialLaunch.value = false
                    }
                }

                Lifecycle.Event.ON_STOP -> {
                    isInitialLaunch.value = true
                }

                else -> Unit
            }
        }

        // Add an observer to our lifecycle
        lifecycleOwner.lifecycle.addObserver(observer)

        // When disposing, remove the observer
        onDispose {
            // Removing the observer stops the lifecycle from holding the event lambda after this
            // composable leaves composition.
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }
}

@Composable
private fun Patterns(modifier: Modifier = Modifier) {
    // Three glow circles in the same colour at 55% alpha, each placed by a fixed dp offset.
    Box(modifier = modifier.fillMaxSize()) {
        FadingCircle(
            color = TellMeTheme.colors.glowPrimary2.copy(alpha = 0.55F),
            x = 200.dp,
            y = (-36).dp,
            modifier = Modifier.size(265.dp)
        )
        FadingCircle(
            color = TellMeTheme.colors.glowPrimary2.copy(alpha = 0.55F),
            x = (-180).dp,
            y = 264.dp,
            modifier = Modifier.size(318.dp)
        )
        // This circle aligns to BottomEnd, so its offset is measured from the bottom-right corner,
        // unlike the other two, which start at the top-left.
        FadingCircle(
            color = TellMeTheme.colors.glowPrimary2.copy(alpha = 0.55F),
            x = 91.dp,
            y = 46.dp,
            modifier = Modifier
                .size(283.dp)
                .align(Alignment.BottomEnd)
        )
    }
}

/* USE ONLY INSIDE SPLASH */
@Composable
private fun Logo(modifier: Modifier = Modifier) {
    // Forces left-to-right layout and overrides LocalTellMeTypo with NunitoTypo for everything
    // inside, so the logo's arrangement and font stay the same whatever the app's language
    // direction or theme typography.
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr,
        LocalTellMeTypo provides NunitoTypo
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // contentDescription is null because the image is decorative. The title text below
            // carries the meaning.
            Image(
                painter = painterResource(R.drawable.ic_spark_half),
                contentDescription = null,
                modifier = Modifier
                    .height(95.dp)
                    .width(122.dp)
            )
            TextTellMe(
                text = stringResource(R.string.splash_title),
                color = TellMeTheme.colors.textStaticWhite,
                style = TellMeTheme.typography.header1
            )
        }
    }
}

@Composable
private fun SplashLoading(modifier: Modifier = Modifier) {
    // composition is null until the raw resource finishes loading.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.splash_loading))
    val lottieAnimatable = rememberLottieAnimatable()
    // Keyed on composition, so the animation starts again once the loaded composition replaces
    // null. IterateForever loops until the effect is cancelled when loading ends and this leaves
    // composition.
    LaunchedEffect(composition) {
        lottieAnimatable.animate(
            composition = composition,
            iterations = LottieConstants.IterateForever,
        )
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space20),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Progress is passed as a lambda, so each frame reads the animatable's current value
        // without recomposing the Column.
        LottieAnimation(
            composition = composition,
            progress = { lottieAnimatable.progress },
            modifier = Modifier.size(70.dp),
            contentScale = ContentScale.FillBounds
        )
        // uppercase() without an argument uses the device's default locale for the case
        // conversion.
        TextTellMe(
            text = stringResource(R.string.splash_loading_message).uppercase(),
            color = TellMeTheme.colors.textStaticWhite,
            style = TellMeTheme.typography.button2,
        )
    }
}
