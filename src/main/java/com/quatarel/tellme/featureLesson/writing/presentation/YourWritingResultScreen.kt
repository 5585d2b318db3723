/*
 * Renders the writing result step: a scrollable column holds the title, the grammar-focus badge
 * and four analytics tiles built from WritingState, and a Box lays a header and a bottom button
 * over it. User actions are not handled here but passed up as WritingEvents. Navigation comes back
 * as WritingEffects, which ObserveToEffects collects into a WritingEffectCollector while the
 * screen is composed. Missing data at any level of uiState.data falls back to empty strings or
 * zero, so the screen can draw before data is present.
 */
package com.quatarel.tellme.featureLesson.writing.presentation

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
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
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
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureLesson.components.HeaderLessonWithStepper
import com.quatarel.tellme.featureLesson.components.TitleLesson
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingEffect
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingEvent
import com.quatarel.tellme.featureLesson.writing.presentation.contract.WritingState

import kotlinx.coroutines.flow.Flow

@Composable
/**
 * Displays the user's writing results and analytics, including observing effects and handling navigation.
 */
fun YourWritingResultScreen(
    uiState: WritingState,
    event: (WritingEvent) -> Unit,
    navController: NavController,
    effect: Flow<WritingEffect>,
) {

    // Starts effect collection as the screen enters composition; effects emitted while this screen
    // is not composed are not collected by it.
    ObserveToEffects(effect, navController)

    // Keyed on event so one lambda is kept across recompositions until the callback changes. The
    // system back press and the header close button share it, so both send OnBackClick.
    val onBack = remember(event) {
        {
            event(WritingEvent.OnBackClick)
        }
    }

    BackHandler(onBack = onBack)

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = TellMeTheme.spacing.space16),
        contentAlignment = Alignment.TopStart
    ) {
        // Patterns
        BackgroundPatterns()

        // The stepper values are fixed, so this screen always shows step 1 of 3. The Column's top
        // padding leaves room for this header.
        HeaderLessonWithStepper(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TellMeTheme.spacing.space16)
                .align(Alignment.TopCenter),
            totalSteps = 3,
            step = 1,
            onClose = onBack
        )

        // The space96 bottom padding keeps the last tile scrollable above the ButtonTellMe, which
        // is aligned to the Box's bottom and would otherwise cover it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = TellMeTheme.spacing.space40, bottom = TellMeTheme.spacing.space96)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Spacer(Modifier.height(TellMeTheme.spacing.space16))

            // Level falls back to 0 when data or subject is null.
            TitleLesson(
                title = stringResource(R.string.your_writing_results),
                level = uiState.data?.subject?.level ?: 0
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


            // Forces left-to-right layout and NunitoTypo for the badge row only, so its text and
            // icon order do not flip under a right-to-left locale. Content outside this block
            // keeps the ambient direction and typography.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr,
                LocalTellMeTypo provides NunitoTypo
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth().padding(horizontal = TellMeTheme.spacing.space16),
                horizontalArrangement = Arrangement.Center
            ) {
                // True only when grammarUsed is exactly true. Null data, a null mission or a null
                // flag all count as not used and select the warning icon and neutral colours
                // below.
                val grammarUsed = uiState.data?.userMission?.grammarUsed == true
                BadgeTellMeWithPopup(
                    text = uiState.data?.grammarFocus?.title ?: "",
                    toolTipText = uiState.data?.grammarFocus?.tooltip?.body ?: "",
                    example = uiState.data?.grammarFocus?.tooltip?.example ?: "",
                    textColor = TellMeTheme.colors.textTitle,
                    backgroundColor = if (grammarUsed) TellMeTheme.colors.bgTrueContainer else TellMeTheme.colors.bgContainer2,
                    iconRes = if (grammarUsed) R.drawable.ic_verified_check else R.drawable.ic_warning,
                    iconTint = if (grammarUsed) TellMeTheme.colors.bgSuccess else TellMeTheme.colors.textTitle
                )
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

            val userMission = uiState.data?.userMission
            // Accuracy is converted through Float before Int, so a fractional value is truncated
            // toward zero; for example, 87.9 is shown as 87.
            val accuracy = userMission?.accuracy?.toFloat()?.toInt() ?: 0
            val wordCount = userMission?.wordCount ?: 0
            // A missing duration becomes 0L before it is passed to both converters below.
            val duration = (userMission?.totalLessonDuration ?: 0).toLong()

            // The four labels pair by position with the four counts and images: accuracy, word
            // count, a WPM value from convertMillisToWPM using duration and word count, and the
            // time formatted by convertMillisToMinutesAndSeconds.
            AnalyticBox(
                dataAnalytic = AnalyticBoxModel(
                    value1 = stringResource(R.string.accuracy),
                    value2 = stringResource(R.string.word),
                    value3 = stringResource(R.string.wpm),
                    value4 = stringResource(R.string.time),
                    value1Count = "$accuracy",
                    value2Count = wordCount.toString(),
                    value3Count = convertMillisToWPM(duration, wordCount).toString(),
                    value4Count = convertMillisToMinutesAndSeconds(duration),
                    value1Image = R.drawable.img_dart,
                    value2Image = R.drawable.img_note,
                    value3Image = R.drawable.img_wpm,
                    value4Image = R.drawable.img_time
                )
            )

            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space56))
        }
        // This button is declared last in the Box, so it draws over the scrolling Column. A tap
        // only sends OnNavPointsWritingScreen, and any navigation that follows must arrive through
        // the effect flow.
        ButtonTellMe(
            onClick = {

                event(WritingEvent.OnNavPointsWritingScreen)

            },
            state = uiState.actionButtonStateResul,
            modifier = Modifier
                .fillMaxWidth()
                .fillMaxWidth()
                .padding(bottom = TellMeTheme.spacing.space32)
                .align(alignment = Alignment.BottomCenter)
        )

    }
}

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}

/**
 * Connects the effect flow to navigation for as long as the calling screen stays composed.
 */
@Composable
private fun ObserveToEffects(
    flow: Flow<WritingEffect>,
    navController: NavController,
    onEvent: () -> Unit = {},
) {
    // Keyed on Unit, so the block starts once when first composed and is not restarted if flow or
    // navController change. It is cancelled when the caller leaves composition.
    LaunchedEffect(Unit) {
        onEvent.invoke()
        // Collect suspends for as long as the flow runs and hands every effect to one
        // WritingEffectCollector. For that reason onEvent above runs once, before the first effect
        // arrives.
        flow.collect(WritingEffectCollector(navController))
    }
}
