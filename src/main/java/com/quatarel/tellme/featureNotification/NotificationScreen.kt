/*
 * Renders the notification screen from a NotificationState and passes user actions as
 * NotificationEvent values to the caller's event callback. When the screen first enters
 * composition, a one-shot effect sends OnStart and then collects NotificationEffect values,
 * turning NavBack into navigateUp on the NavController. The system back button is handled apart
 * from that flow: it navigates to HomeGraphRoute after clearing the back stack. Card clicks send
 * BottomSheetOpen, while the sheet's visibility and state are read from uiState, so the sheet
 * opens or closes only when the state holder changes that state in response to BottomSheetOpen and
 * BottomSheetDismiss.
 */
package com.quatarel.tellme.featureNotification

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.zIndex
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.HomeGraphRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.LightPreview
import com.quatarel.tellme.featureNotification.component.Header
import com.quatarel.tellme.featureNotification.component.NotificationCardView
import com.quatarel.tellme.featureNotification.contract.NotificationEffect
import com.quatarel.tellme.featureNotification.contract.NotificationEvent
import com.quatarel.tellme.featureNotification.contract.NotificationState

import kotlinx.coroutines.flow.Flow

/**
 * Holds no state of its own: everything shown comes from uiState or fixed values, and every
 * interaction leaves as an event or a navigation call.
 */
@Composable
fun NotificationScreen(
    uiState: NotificationState,
    event: (NotificationEvent) -> Unit,
    navController: NavController,
    effect: Flow<NotificationEffect>,

    ) {
    // OnStart goes out inside the launched effect, so it fires once per entry into composition
    // rather than on each recomposition, and before effect collection starts.
    ObserveToEffects(effect, navController) {
        event(NotificationEvent.OnStart)
    }
    // System back and the header button take different paths: this one goes straight to
    // HomeGraphRoute, while the header only sends OnBackClick and leaves the outcome to the state
    // holder.
    BackHandler {
        navController.navigate(HomeGraphRoute) {
            // popUpTo(0) with inclusive removes entries up to and including destination id 0, and
            // launchSingleTop stops repeated presses from stacking copies of HomeGraphRoute.
            popUpTo(0) {
                inclusive = true
            }
            launchSingleTop = true
        }
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding(), contentAlignment = Alignment.Center
    ) {


        // Drawn first in the Box, so the header and the column are painted above it.
        BackgroundPatterns()

        // The Column below is drawn later and fills the same Box, so zIndex(1f) is what keeps the
        // header on top of the scrolling content.
        Header(
            modifier = Modifier
                .fillMaxWidth()
                .zIndex(1f)
                .align(Alignment.TopCenter)
                .padding(horizontal = TellMeTheme.spacing.space16),
            title = stringResource(R.string.notification),
            onClick = {
                event(NotificationEvent.OnBackClick)
            },
        )
        // The two padding calls add up: the top inset is space24 plus space24, while the bottom
        // inset is only space24. Scrolling is applied after the padding, so the padding stays
        // outside the scrolled area.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    horizontal = TellMeTheme.spacing.space16,
                    vertical = TellMeTheme.spacing.space24
                )
                .padding(top = TellMeTheme.spacing.space24)
                .verticalScroll(rememberScrollState())
        ) {

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = TellMeTheme.spacing.space12),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                TextTellMe(
                    text = stringResource(R.string.today),
                    textAlign = TextAlign.Start,
                    color = TellMeTheme.colors.textSubtitle2,
                    style = TellMeTheme.typography.label1,
                )
            }

            // Cards in this section use strokePrimary, and cards in the pervious section use
            // strokeOnBackgroundStroke. Every card sends the same BottomSheetOpen event, with
            // nothing that tells the cards apart.
            NotificationCardView(
                "Practice 3 more to win a reward \uD83C\uDFC6",
                "12 Topics",
                "20m",
                TellMeTheme.colors.strokePrimary,
                onClick = {
                    event(NotificationEvent.BottomSheetOpen)

                })
            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space12))
            NotificationCardView(
                "Practice 3 more to win a reward \uD83C\uDFC6",
                "12 Topics",
                "20m",
                TellMeTheme.colors.strokePrimary,
                onClick = {
                    event(NotificationEvent.BottomSheetOpen)

                })


            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = TellMeTheme.spacing.space12),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start,
            ) {
                TextTellMe(
                    text = stringResource(R.string.pervious),
                    textAlign = TextAlign.Start,
                    color = TellMeTheme.colors.textSubtitle2,
                    style = TellMeTheme.typography.label1,
                )
            }



            NotificationCardView(
                "Practice 3 more to win a reward \uD83C\uDFC6",
                "12 Topics",
                "20m",
                TellMeTheme.colors.strokeOnBackgroundStroke,
                onClick = {
                    event(NotificationEvent.BottomSheetOpen)
                })
            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space12))
            NotificationCardView(
                "Practice 3 more to win a reward \uD83C\uDFC6",
                "12 Topics",
                "20m",
                TellMeTheme.colors.strokeOnBackgroundStroke,
                onClick = {
                    event(NotificationEvent.BottomSheetOpen)
                })
        }


    }

    // Placed after the Box at the same level, so it is composed over the screen content. Whether
    // it shows depends only on uiState.isBottomSheetOpen.
    BottomSheetTellMe(
        onDismiss = {
            event(NotificationEvent.BottomSheetDismiss)
        },
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )
}

@LightPreview
@Composable
private fun Preview() {
    TellMeTheme {
    }
}

@Composable
private fun ObserveToEffects(
    effect: Flow<NotificationEffect>,
    navController: NavController,
    onEvent: () -> Unit = {}
) {
    // Keyed on Unit, so the effect is not restarted when a different effect flow or navController
    // is passed in. It keeps collecting the first ones until the screen leaves composition.
    LaunchedEffect(Unit) {
        onEvent()
        effect.collect {
            when (it) {
                NotificationEffect.NavBack -> {
                    navController.navigateUp()
                }
            }
        }
    }
}
