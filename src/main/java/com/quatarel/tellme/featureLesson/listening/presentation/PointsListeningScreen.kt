/*
 * Shows the final points step of a listening lesson. A header stepper is fixed at step 4 of 4, and
 * a scrollable column holds a title and a stack of feedback cards taken from the user mission. A
 * continue button is pinned to the bottom. User actions go up as ListeningEvent values through the
 * event callback, while navigation happens only in response to ListeningEffect values collected
 * from the effect flow. Back presses and the header's close button send the same event.
 */
package com.quatarel.tellme.featureLesson.listening.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.zIndex
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.StackCards
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.SeasonGraphRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureLesson.components.HeaderLessonWithStepper
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEffect
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEvent
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningState

import kotlinx.coroutines.flow.Flow

@Composable
fun PointsListeningScreen(
    uiState: ListeningState,
    event: (ListeningEvent) -> Unit,
    navController: NavController,
    effect: Flow<ListeningEffect>
) {

    // The collector inside starts once for the screen's lifetime, so recompositions of this screen
    // do not restart it.
    ObserveToEffects(effect = effect, navController = navController)

    BackHandler { event(ListeningEvent.OnBackPopClick) }
    // Remembered so the value survives recomposition; StackCards writes the current card index
    // into it through its index callback.
    val stackIndex = remember { mutableIntStateOf(0) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(
                horizontal = TellMeTheme.spacing.space16
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        BackgroundPatterns()

        // All children share the Box, so the header and the Column overlap; zIndex(1f) draws the
        // header on top, and the Column's top padding of space56 keeps its content clear of it.
        HeaderLessonWithStepper(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TellMeTheme.spacing.space16)
                .align(Alignment.TopCenter)
                .zIndex(1f),
            step = 4,
            totalSteps = 4,
            onClose = { event(ListeningEvent.OnBackPopClick) }
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = TellMeTheme.spacing.space56,
                    bottom = TellMeTheme.spacing.space16
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))

            TextTellMe(
                text = "Points",
                style = TellMeTheme.typography.header4.copy(
                    fontWeight = FontWeight.W900,
                    fontStyle = FontStyle.Normal
                ),
                color = TellMeTheme.colors.textTitle
            )

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space32))

            // If data, userMission or feedback is null, an empty list is used, so StackCards gets
            // zero items and a totalPage of 0 instead of crashing on null.
            val feedback = uiState.data?.userMission?.feedback ?: emptyList()
            val layoutDirection = LocalLayoutDirection.current

            // totalPage is taken from the same list so the count always matches the items passed in.
            StackCards(
                index = { stackIndex.intValue = it },
                items = feedback,
                totalPage = feedback.size,
                heightCurrent = 426,
                heightPrevious = 426,
                content = { feedbackItem ->
                    Box(
                        modifier = Modifier
                            .fillMaxSize(),
                        contentAlignment = Alignment.BottomCenter
                    ) {
                        TextTellMe(
                            text = feedbackItem,
                            color = TellMeTheme.colors.textTitle,
                            style = TellMeTheme.typography.body1
                        )
                    }
                },
            )

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space18))

        }

        // Continue dispatches OnBackClick, which is a different event from the OnBackPopClick sent
        // by the system back gesture and the header close button.
        ButtonTellMe(
            onClick = { event(ListeningEvent.OnBackClick) },
            state = ButtonState(
                text = stringResource(id = R.string.btn_continue),
                buttonStatus = ButtonStatus.ENABLE
            ),
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .padding(bottom = TellMeTheme.spacing.space12)
                .align(Alignment.BottomCenter)
        )


    }

}

@Composable
private fun ObserveToEffects(
    effect: Flow<ListeningEffect>,
    navController: NavController
) {
    // Keyed on Unit, the coroutine launches when the composable enters composition and is
    // cancelled when it leaves; a different flow instance passed in later is not collected,
    // because the key never changes.
    LaunchedEffect(Unit) {
        effect.collect {
            // Any effect other than these two is ignored by this screen, so adding a new effect
            // type needs a branch here for it to have any effect.
            when (it) {
                // Navigates to SeasonGraphRoute and pops every destination above it while keeping
                // the route itself, since inclusive is false; launchSingleTop then reuses that
                // entry instead of pushing a second copy, so the lesson screens are cleared from
                // the back stack.
                ListeningEffect.NavBack -> navController.navigate(SeasonGraphRoute) {
                    popUpTo(SeasonGraphRoute) {
                        inclusive = false
                    }
                    launchSingleTop = true
                }

                // Pops only the current destination, returning to whatever screen is directly
                // beneath it on the back stack.
                ListeningEffect.NavBackScreen -> navController.popBackStack()

                else -> {}
            }
        }
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
    }
}
