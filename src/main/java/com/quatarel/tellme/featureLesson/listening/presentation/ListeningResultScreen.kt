/*
 * Shows the results step of a listening lesson: a full-screen Box layers a background pattern, a
 * header with a close action, a scrollable column with the title and four analytics figures, and a
 * bottom-aligned button. Clicks and the system back press are only reported upward as
 * ListeningEvent values. Navigation happens only when a ListeningEffect arrives on the effect
 * flow, which ObserveToEffects collects. The figures are read from uiState.data?.userMission and
 * fall back to zero while that data is null.
 */
package com.quatarel.tellme.featureLesson.listening.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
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
import androidx.navigation.compose.rememberNavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.AnalyticBox
import com.quatarel.tellme.core.presentation.ui.component.AnalyticBoxModel
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.convertMillisToMinutesAndSeconds
import com.quatarel.tellme.core.presentation.ui.component.convertMillisToWPM
import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.QuestionAudioRoute
import com.quatarel.tellme.core.presentation.ui.route.TurnToSpeakRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureLesson.components.HeaderLessonWithStepper
import com.quatarel.tellme.featureLesson.components.TitleLesson
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEffect
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningEvent
import com.quatarel.tellme.featureLesson.listening.presentation.contract.ListeningState

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Stateless screen: everything it shows comes from uiState, and every user action goes out through
 * event, so the caller decides the response and emits the matching effect.
 */
@Composable
fun ListeningResultScreen(
    uiState: ListeningState,
    event: (ListeningEvent) -> Unit,
    navController: NavController,
    effect: Flow<ListeningEffect>
) {

    // Collect Effects to Handle Navigation
    ObserveToEffects(
        effect = effect,
        navController = navController
    )

    // System back sends the same OnBackClick event as the header's close action, so both exits
    // take one path through the event handler.
    BackHandler {
        event(ListeningEvent.OnBackClick)
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .padding(horizontal = TellMeTheme.spacing.space16)
    ) {
        BackgroundPatterns()
        // Header and column both fill the Box and overlap, so zIndex 1f keeps the header drawn
        // above content that scrolls beneath it.
        HeaderLessonWithStepper(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TellMeTheme.spacing.space16)
                .align(Alignment.TopCenter)
                .zIndex(1f),
            step = 4,
            totalSteps = 1,
            onClose = {
                event(
                    ListeningEvent.OnBackClick
                )
            }
        )

        // Padding is applied before verticalScroll, so it shrinks the scroll viewport itself and
        // keeps scrolled content out of the header area at the top and the button area at the
        // bottom.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    top = TellMeTheme.spacing.space44,
                    bottom = TellMeTheme.spacing.space56
                )
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            TitleLesson(
                stringResource(R.string.your_listening_results)
            )

            Spacer(Modifier.height(TellMeTheme.spacing.space40))

            TextTellMe(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.analytics),
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header4,
                color = TellMeTheme.colors.textTitle
            )

            Spacer(Modifier.height(TellMeTheme.spacing.space8))

            // Mission is null until data is loaded, and every figure below then shows 0 rather
            // than failing.
            val mission = uiState.data?.userMission
            // Accuracy goes through toFloat then toInt, which truncates toward zero, so a value of
            // 87.9 is shown as 87. Duration is widened to Long for both converters, and the WPM
            // converter receives the word count as its second argument.
            AnalyticBox(
                dataAnalytic = AnalyticBoxModel(
                    value1 = stringResource(R.string.accuracy),
                    value2 = stringResource(R.string.word),
                    value3 = stringResource(R.string.wpm),
                    value4 = stringResource(R.string.time),
                    value1Count = (mission?.accuracy?.toFloat()?.toInt() ?: 0).toString(),
                    value1Image = R.drawable.img_dart,
                    value2Count = (mission?.wordCount ?: 0).toString(),
                    value2Image = R.drawable.img_note,
                    value3Count = convertMillisToWPM(
                        (mission?.answerDuration ?: 0).toLong(),
                        mission?.wordCount ?: 0
                    ).toString(),
                    value3Image = R.drawable.img_wpm,
                    value4Count = convertMillisToMinutesAndSeconds((mission?.answerDuration ?: 0).toLong()),
                    value4Image = R.drawable.img_time
                )
            )

        }


        // Button only raises an event, so nothing happens on screen unless an effect comes back
        // and ObserveToEffects handles it.
        ButtonTellMe(
            onClick = {
                event(
                    ListeningEvent.OnNavigateToQuestionAudioScreen
                )
            },
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .padding(bottom = TellMeTheme.spacing.space56)
                .align(Alignment.BottomCenter),
            state = ButtonState(
                text = stringResource(R.string.let_s_see_some_points),
                buttonStatus = ButtonStatus.ENABLE
            )
        )
    }

}

/**
 * Preview uses a default ListeningState and an emptyFlow, so the data is null, every figure shows
 * 0, and no navigation can be triggered.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        ListeningResultScreen(
            uiState = ListeningState(),
            event = {},
            navController = rememberNavController(),
            effect = emptyFlow()
        )
    }
}

/**
 * Maps each navigation effect onto a NavController call, and any effect without a branch is
 * ignored.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<ListeningEffect>,
    navController: NavController
) {
    // With Unit as the key, collection starts once when the screen enters composition and is
    // cancelled when it leaves. A different effect flow passed in on recomposition would therefore
    // not be collected.
    LaunchedEffect(Unit) {
        effect.collect { value ->
            when (value) {
                // NavBack calls navigateUp twice and so leaves two destinations, while
                // NavBackScreen below pops only the current entry.
                ListeningEffect.NavBack -> {
                    navController.navigateUp()
                    navController.navigateUp()
                }

                ListeningEffect.NavigateToQuestionAudioScreen -> {
                    navController.navigate(QuestionAudioRoute)
                }

                ListeningEffect.NavigateToTurnToSpeakScreen -> {
                    navController.navigate(TurnToSpeakRoute)
                }

                // popBackStack removes only the top destination, returning to whatever screen
                // opened this one.
                ListeningEffect.NavBackScreen -> {
                    navController.popBackStack()
                }

                ListeningEffect.NavBilling -> {
                    navController.navigate(BillingRoute)
                }

                else -> {}
            }
        }
    }
}
