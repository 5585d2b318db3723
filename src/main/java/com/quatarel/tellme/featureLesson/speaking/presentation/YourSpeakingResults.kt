/*
 * Shows the results of a speaking lesson: a title with the lesson level, a row of vocabulary
 * badges marking which expressions were used, an analytics box and a button to the next step. User
 * actions leave only through the `event` callback as SpeakingEvent values. Navigation comes back
 * as SpeakingEffect values on `effect`, which ObserveToEffects collects and applies to the
 * NavController. Both the system back press and the header close send OnBackClick, and a resulting
 * NavBack effect pops two destinations.
 */
package com.quatarel.tellme.featureLesson.speaking.presentation

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.zIndex
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.AnalyticBox
import com.quatarel.tellme.core.presentation.ui.component.AnalyticBoxModel
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.BadgeTellMeWithPopup
import com.quatarel.tellme.core.presentation.ui.component.convertMillisToMinutesAndSeconds
import com.quatarel.tellme.core.presentation.ui.component.convertMillisToWPM
import com.quatarel.tellme.core.presentation.ui.route.YourVoiceRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureLesson.components.HeaderLessonWithStepper
import com.quatarel.tellme.featureLesson.components.TitleLesson
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingEffect
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingEvent
import com.quatarel.tellme.featureLesson.speaking.presentation.contract.SpeakingState

import kotlinx.coroutines.flow.Flow

/**
 * Reads everything from uiState, so a null detailSpeaking still renders: level 0, no badges, and
 * zeros in every analytic.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun YourSpeakingResults(
    uiState: SpeakingState,
    event: (SpeakingEvent) -> Unit,
    navController: NavController,
    effect: Flow<SpeakingEffect>,
) {
    // Starts collecting effects when the screen enters composition, so effects sent in reply to
    // this screen's events are turned into navigation.
    ObserveToEffects(effect, navController)

    // System back is routed through the same event as the header close, so one handler decides
    // what back means and any NavBack effect does the popping.
    BackHandler {
        event(SpeakingEvent.OnBackClick)
    }

    // Box stacks its children: the header is pinned to the top, the button to the bottom, and the
    // scrolling column fills the space between through its top and bottom padding.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = TellMeTheme.spacing.space16),
        contentAlignment = Alignment.TopStart
    ) {
        BackgroundPatterns()

        // The stepper is fixed at step 1 of 3. zIndex 1 keeps the header drawn above the column,
        // which is declared later in the Box and would otherwise paint over it while scrolling.
        HeaderLessonWithStepper(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TellMeTheme.spacing.space16)
                .align(Alignment.TopCenter)
                .zIndex(1f),
            totalSteps = 3,
            step = 1,
            onClose = {
                event(SpeakingEvent.OnBackClick)
            }
        )

        // Main Content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = TellMeTheme.spacing.space44, bottom = TellMeTheme.spacing.space56)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            // Falls back to level 0 when detailSpeaking or its subject is null.
            TitleLesson(
                title = stringResource(R.string.your_speaking_results),
                level = uiState.detailSpeaking?.subject?.level ?: 0
            )

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space32))

            TextTellMe(
                text = stringResource(R.string.expressions_you_ve_used_in_your_voice),
                modifier = Modifier.fillMaxWidth(),
                color = TellMeTheme.colors.textTitle,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.label2
            )

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))

            // Forces left-to-right layout and Nunito typography for the badges only, whatever the
            // surrounding layout direction and typography are.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                LocalTellMeTypo provides NunitoTypo
            ) {

                androidx.compose.foundation.layout.FlowRow(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = TellMeTheme.spacing.space16),
                    horizontalArrangement = Arrangement.Center,
                    verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12)
                ) {
                    // A null list renders no badges and leaves an empty row.
                    val vocabularyList = uiState.detailSpeaking?.relatedVocabulary

                    // isUsed picks all three visuals together: used gets the true-container
                    // background, success tint and check icon, unused gets container2, title tint
                    // and warning icon. A missing name or tooltip is shown as an empty string.
                    vocabularyList?.forEachIndexed { index, vocabulary ->
                        BadgeTellMeWithPopup(
                            text = vocabulary.name ?: "",
                            toolTipText = vocabulary.tooltip?.body ?: "",
                            example = vocabulary.tooltip?.example ?: "",
                            textColor = TellMeTheme.colors.textTitle,
                            backgroundColor = if (vocabulary.isUsed) {
                                TellMeTheme.colors.bgTrueContainer
                            } else {
                                TellMeTheme.colors.bgContainer2
                            },
                            iconTint = if (vocabulary.isUsed) {
                                TellMeTheme.colors.bgSuccess
                            } else {
                                TellMeTheme.colors.textTitle
                            },
                            iconRes = if (vocabulary.isUsed) {
                                R.drawable.ic_verified_check
                            } else {
                                R.drawable.ic_warning
                            },
                        )

                        // Adds horizontal gaps only between badges, because Arrangement.Center
                        // adds no spacing of its own. With 3 badges, spacers follow indexes 0 and
                        // 1 but not 2. Vertical gaps between wrapped rows come from
                        // verticalArrangement.
                        if (index != vocabularyList.size - 1) {
                            Spacer(modifier = Modifier.width(TellMeTheme.spacing.space12))
                        }
                    }
                }

            }

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))

            TextTellMe(
                text = stringResource(R.string.analytics),
                modifier = Modifier.fillMaxWidth(),
                color = TellMeTheme.colors.textTitle,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header4
            )

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space8))

            // Despite its name this holds the whole userMission, and all four analytic figures are
            // read from it with zero fallbacks.
            val accuracy = uiState.detailSpeaking?.userMission

            // Accuracy is truncated toward zero, so 87.9 shows as 87. answerDuration is passed to
            // both helpers as a Long, so a missing duration or word count gives them 0.
            AnalyticBox(
                dataAnalytic = AnalyticBoxModel(
                    value1 = stringResource(R.string.accuracy),
                    value2 = stringResource(R.string.word),
                    value3 = stringResource(R.string.wpm),
                    value4 = stringResource(R.string.time),
                    value1Count = "${accuracy?.accuracy?.toFloat()?.toInt() ?: 0}",
                    value2Count = "${accuracy?.wordCount ?: 0}",
                    value3Count = "${
                        convertMillisToWPM(
                            accuracy?.answerDuration?.toLong() ?: 0L,
                            accuracy?.wordCount ?: 0
                        )
                    }",
                    value4Count = convertMillisToMinutesAndSeconds(
                        accuracy?.answerDuration?.toLong() ?: 0L
                    ),
                    value1Image = R.drawable.img_dart,
                    value2Image = R.drawable.img_note,
                    value3Image = R.drawable.img_wpm,
                    value4Image = R.drawable.img_time,
                )
            )

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space24))
        }

        // The button is always enabled, and its label does not depend on uiState.
        val buttonState = ButtonState(
            text = stringResource(R.string.let_s_see_some_points),
            buttonStatus = ButtonStatus.ENABLE
        )

        // The click only sends an event. The screen changes only when NavigateToYourVoiceScreen
        // comes back as an effect.
        ButtonTellMe(
            onClick = {
                event(SpeakingEvent.OnNavigateToYourVoiceScreen)
            },
            state = buttonState,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = TellMeTheme.spacing.space16)
                .align(Alignment.BottomCenter)
        )
    }
}

/**
 * Bridges one-off effects to navigation. onEvent runs once before collection begins and does
 * nothing by default.
 */
@Composable
private fun ObserveToEffects(
    flow: Flow<SpeakingEffect>,
    controller: NavController,
    onEvent: () -> Unit = {}
) {
    // Keyed on Unit, the effect starts once per entry into composition and is not restarted on
    // recomposition. A flow or controller passed in a later recomposition is therefore ignored
    // until the screen leaves and re-enters.
    LaunchedEffect(key1 = Unit) {
        onEvent()
        // collect suspends for the life of the flow and is cancelled with the LaunchedEffect when
        // the screen leaves composition.
        flow.collect { effect ->
            when (effect) {
                // Two navigateUp calls pop two back-stack entries, so going back from the results
                // also leaves the destination beneath them.
                SpeakingEffect.NavBack -> {
                    controller.navigateUp()
                    controller.navigateUp()
                }

                // Pushes YourVoiceRoute on top of this screen, which stays on the back stack.
                SpeakingEffect.NavigateToYourVoiceScreen -> {
                    controller.navigate(YourVoiceRoute)
                }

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
