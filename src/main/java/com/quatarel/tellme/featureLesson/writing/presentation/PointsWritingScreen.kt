/*
 * Renders one step of a three-step lesson (the header shows step 2), showing the user's mission
 * feedback as a stack of cards with an action button at the bottom. User input is never handled
 * here directly: system back, the header close button and the action button each send a
 * WritingEvent to the caller's handler. Navigation happens only when the effect flow later emits a
 * matching WritingEffect, which ObserveToEffects turns into NavController calls. So moving on from
 * this screen relies on the event handler emitting those effects back.
 */
package com.quatarel.tellme.featureLesson.writing.presentation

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.StackCards
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.RefinedWritingRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureLesson.components.HeaderLessonWithStepper
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingEffect
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingEvent
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingState
import kotlinx.coroutines.flow.Flow

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
    }
}

@Composable
fun PointsWritingScreen(
    uiState: WritingState,
    event: (WritingEvent) -> Unit,
    navController: NavController,
    effect: Flow<WritingEffect>,
) {
    // Called on every recomposition, but the collection inside is started only once per time the
    // screen enters composition.
    ObserveToEffects(effect, navController)

    // Intercepts the system back gesture and sends the same event as the header's close action.
    // The back stack is popped only when the PobBackBackScreen effect comes back, not here.
    BackHandler {
        event(WritingEvent.OnPobBackClick)
    }

    // Updated from the card stack's index callback whenever the visible card changes.
    var stackIndex by remember { mutableIntStateOf(0) }

    // Children are drawn in declaration order, so later ones draw above earlier ones. The header
    // is pinned at TopCenter and the button at BottomCenter, and both sit over the full-size
    // scrolling Column wherever they overlap.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = TellMeTheme.spacing.space16),
        contentAlignment = Alignment.TopStart
    ) {
        // ** ---------------------------------- ðŸ’Ž GRAPHIC COMPONENT ðŸ’Ž ------------------------------------ **
        BackgroundPatterns()

        //** ---------------------------------- ðŸ’Ž HEADER COMPONENT ðŸ’Ž ------------------------------------ **
        HeaderLessonWithStepper(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TellMeTheme.spacing.space16)
                .align(alignment = Alignment.TopCenter),
            totalSteps = 3,
            step = 2,
            onClose = { event(WritingEvent.OnPobBackClick) },
        )

        //** ---------------------------------- ðŸ’Ž BODY COMPONENT ðŸ’Ž ------------------------------------ **
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = TellMeTheme.spacing.space32, bottom = TellMeTheme.spacing.space72)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ){
            Spacer(Modifier.height(TellMeTheme.spacing.space40))
            // A missing data or userMission falls back to an empty list, so the card stack gets
            // zero items and a page count of 0 instead of failing on null.
            val feedback = uiState.data?.userMission?.feedback ?: emptyList()
            val layoutDirection = LocalLayoutDirection.current
            // The page count is taken from the same list as the items, so the two always agree.
            // Both height arguments are 476, so the current and previous cards get the same
            // height. Each feedback entry is passed straight to TextTellMe as its text.
            StackCards(
                items = feedback,
                totalPage = feedback.size,
                index = { newIndex ->
                    stackIndex = newIndex
                },
                heightCurrent = 476,
                heightPrevious = 476,
            ) { feedbackItem ->
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
                    // The surrounding Box fills the card and aligns BottomCenter, so the feedback
                    // text sits at the bottom-center of each card.
                    TextTellMe(text = feedbackItem, color = TellMeTheme.colors.textTitle, style = TellMeTheme.typography.body1)
                }
            }
            Spacer(Modifier.height(TellMeTheme.spacing.space40))
        }

        //** ---------------------------------- ðŸ’Ž ACTION COMPONENT ðŸ’Ž ------------------------------------ **
        ButtonTellMe(
            state = uiState.actionButtonStatePoints,
            onClick = { event(WritingEvent.OnNavRefinedWritingScreen) },
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .padding(bottom = TellMeTheme.spacing.space32)
                .align(alignment = Alignment.BottomCenter),
        )
    }
}

/**
 * Maps each navigation effect from the flow onto the given NavController. Any WritingEffect not
 * listed in the when is ignored.
 */
@Composable
private fun ObserveToEffects(
    flow: Flow<WritingEffect>,
    controller: NavController
) {
    // Because the key is Unit, the coroutine is not restarted on recomposition, so a different
    // flow or controller passed in later is not picked up. It is cancelled when the screen leaves
    // composition.
    LaunchedEffect(Unit) {
        // collect suspends for as long as the flow stays open, handling effects one at a time in
        // the order they are emitted.
        flow.collect { effect ->
            when (effect) {

                // Pops only the top back stack entry, returning to whatever screen was below this
                // one.
                WritingEffect.PobBackBackScreen ->
                    controller.popBackStack()

                WritingEffect.NavRefinedWritingScreen ->
                    controller.navigate(RefinedWritingRoute)

                WritingEffect.NavBilling ->
                    controller.navigate(BillingRoute)

                else -> Unit
            }
        }
    }
}
