/*
 * Draws the four-part assessment screen from an AssessmentState and reports every user action back
 * through the single event callback as an AssessmentEvent. When it first enters composition it
 * sends Start and begins collecting the effect flow, handing each effect to EffectCollector
 * together with the NavController. The assessmentPart field chooses the middle body (vocabulary
 * chips, a grammar fill-in, listening audio options or speaking text options) and also sets the
 * step shown by the four-dot indicator. The hint, the action button, the loading overlay and the
 * bottom sheet are drawn for every part, each driven by its own state fields.
 */
package com.quatarel.tellme.featureAssessment.presentation.assessment

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.QuestionOptionType
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.Indicator
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.MiniOption
import com.quatarel.tellme.core.presentation.ui.component.MultipleChoice
import com.quatarel.tellme.core.presentation.ui.component.SingleChoice
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureAssessment.domain.model.AssessmentVocab
import com.quatarel.tellme.featureAssessment.domain.model.Vocab
import com.quatarel.tellme.featureAssessment.presentation.util.helper.AssessmentPart
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Stateless entry point: nothing here decides what an answer means or when to advance, and every
 * click becomes an event for the caller. The only exception is playingOptionIndex, which the
 * listening callbacks write straight onto uiState.
 */
@Composable
fun AssessmentScreen(
    uiState: AssessmentState,
    event: (AssessmentEvent) -> Unit,
    navController: NavController,
    effect: Flow<AssessmentEffect>
) {
    // The effect collector and the Start launch are both keyed on Unit. Each runs once per entry
    // into composition and is not restarted when uiState changes, so recomposing never sends Start
    // a second time.
    ObserveToEffects(effect, navController)
    LaunchedEffect(Unit) {
        event(AssessmentEvent.Start)
    }
    Box(
        Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
    ) {
        // The status bar and navigation bar padding keep the content clear of the system bars.
        // SpaceBetween pins the indicator to the top and the action button to the bottom, and the
        // weighted body between them takes whatever height is left.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // indicator
            Indicator(
                total = 4,
                current = getCurrentIndicateNumber(uiState.assessmentPart),
                inactiveColor = TellMeTheme.colors.bgContainer,
                activeColor = TellMeTheme.colors.bgPrimary,
                modifier = Modifier
                    .padding(top = TellMeTheme.spacing.space12)
                    .width(50.dp),
            )

            // Title and description come straight from state, so each part can show its own
            // instructions without this screen knowing their text.
            Hint(
                hintTitle = uiState.hintTitle,
                hintDescription = uiState.hintDescription,
                modifier = Modifier.padding(top = TellMeTheme.spacing.space72)
            )
            // The answer area is always laid out left to right and uses the Nunito typography,
            // whatever the surrounding layout direction and typography are. The hint above it and
            // the button below it are not affected.
            CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr,
                    LocalTellMeTypo provides NunitoTypo,
                ) {
                    // weight(1f) gives the body a bounded height between the hint and the button.
                    // That bound is what lets the vocabulary flow scroll vertically instead of
                    // pushing the button off screen.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = TellMeTheme.spacing.space20)
                            .weight(1f)
                    ) {
                        when (uiState.assessmentPart) {
                            AssessmentPart.VOCABULARY -> {
                                // Each word click sends the word's three coordinates, the Vocab
                                // itself and its selection state before the click. The handler
                                // then decides the new state from that flag.
                                Vocabulary(
                                    assessmentVocabList = uiState.assessmentVocabList,
                                    selectedVocabIndexMatrix = uiState.isVocabSelectedMatrix,
                                    onVocabClick = { vocabIndex, rowIndex, wordIndex, vocabItem, isSelected ->
                                        event(
                                            AssessmentEvent.VocabClick(
                                                vocabIndex,
                                                rowIndex,
                                                wordIndex,
                                                vocabItem,
                                                isSelected
                                            )
                                        )
                                    }
                                )
                            }

                            AssessmentPart.GRAMMAR -> {
                                Grammar(
                                    question = uiState.grammarQuestion,
                                    optionList = uiState.optionList,
                                    selectedIndex = uiState.selectedGrammarOptionIndex,
                                    onOptionClick = { optionIndex, option ->
                                        event(
                                            AssessmentEvent.GrammarOptionClick(
                                                optionIndex,
                                                option
                                            )
                                        )
                                    }
                                )
                            }

                            AssessmentPart.LISTENING -> {
                                Log.e("uiState.optionList", "uiState.optionList : + " + uiState.optionList)
                                // The amplitudes are copied into a new snapshot list on every
                                // recomposition, and an empty list is passed when the state holds
                                // null. The checked list and the options are matched by position.
                                MultipleChoice(
                                    options = uiState.optionList,
                                    optionsType = QuestionOptionType.AUDIO,
                                    checkedStatusList = uiState.isOptionSelectedList,
                                    onClick = { i, option, isSelected ->
                                        event(AssessmentEvent.ListeningOptionClick(i, option, isSelected))
                                    },
                                    onPlay = { i, option->
                                        if (uiState.playingOptionIndex == null || uiState.playingOptionIndex != i){
                                            // The play button toggles. Say nothing is playing and
                                            // option 2 is tapped: the index becomes 2 and
                                            // OnPlayAudio(2) is sent. Tapping 2 again clears the
                                            // index and sends OnStopAudio(2). Tapping 1 while 2 is
                                            // playing sets the index to 1 and sends only
                                            // OnPlayAudio(1), with no stop event for 2 from here.
                                            uiState.playingOptionIndex = i
                                            event(AssessmentEvent.OnPlayAudio(i,option,QuestionOptionType.AUDIO))
                                        }else{
                                            uiState.playingOptionIndex = null
                                            event(AssessmentEvent.OnStopAudio(i,option,QuestionOptionType.AUDIO))
                                        }
                                    },
                                    onStop = { i, option->
                                        if (uiState.playingOptionIndex != null && uiState.playingOptionIndex == i){
                                            // A stop request is forwarded only for the option
                                            // recorded as playing. A stop for any other index, or
                                            // when nothing is recorded, is dropped without an
                                            // event.
                                            uiState.playingOptionIndex = null
                                            event(AssessmentEvent.OnStopAudio(i,option,QuestionOptionType.AUDIO))
                                        }
                                    },
                                    amplitudes = uiState.amplitudes?.toMutableStateList()?: mutableStateListOf(),
                                    progress = uiState.progress
                                )
                            }

                            // Speaking reuses the same optionList and isOptionSelectedList fields
                            // as listening, so the state must refill both lists when the part
                            // changes.
                            AssessmentPart.SPEAKING -> {
                                Speaking(
                                    optionList = uiState.optionList,
                                    optionSelectedList = uiState.isOptionSelectedList,
                                    onOptionClick = { i, option, isSelected ->
                                        event(AssessmentEvent.SpeakingOptionClick(i, option, isSelected))
                                    }
                                )
                            }
                        }
                    }
                }
            // The same button serves all four parts. Its label and enabled status come from
            // actionButtonState, and what a press does is left entirely to the ActionButtonClick
            // handler.
            ActionButton(
                onClick = { event(AssessmentEvent.ActionButtonClick) },
                state = uiState.actionButtonState
            )

        }
    }

    // The loading overlay and the bottom sheet are emitted outside the main Box and shown only
    // through state flags. Dismissing the sheet just sends BottomSheetDismiss, so it stays visible
    // until the state clears isBottomSheetOpen.
    Loading(uiState.isLoading)
    BottomSheetTellMe(
        onDismiss = { event(AssessmentEvent.BottomSheetDismiss) },
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )
}

/**
 * Ties the effect stream to navigation. Every effect the flow emits is passed to EffectCollector
 * with this NavController.
 */
@Composable
private fun ObserveToEffects(effect: Flow<AssessmentEffect>, navController: NavController) {
    // Collection starts once and runs for as long as the screen is in composition.
    LaunchedEffect(Unit) {
        effect.collect(EffectCollector(navController))
    }
}

/**
 * The title and the description are stacked and centred with a small gap. Only the description is
 * centre-aligned as text, so it wraps neatly over several lines.
 */
@Composable
private fun Hint(
    hintTitle: String,
    hintDescription: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        TextTellMe(text = hintTitle, color = TellMeTheme.colors.textTitle, style = TellMeTheme.typography.header2)
        TextTellMe(
            text = hintDescription,
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.label2
        )
    }
}

/**
 * The vocabulary is three levels deep: each AssessmentVocab holds vocabList, a list of rows of
 * Vocab. selectedVocabIndexMatrix must have exactly the same shape, because a shorter inner list
 * makes the index lookup throw an out-of-bounds exception.
 */
@Composable
private fun Vocabulary(
    assessmentVocabList: List<AssessmentVocab>,
    selectedVocabIndexMatrix: List<List<List<Boolean>>>,
    onVocabClick: (Int, Int, Int, Vocab, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val scrollState = rememberScrollState()
    // Every word from every group and row goes into one wrapping flow, so row boundaries are not
    // kept on screen. For example, two groups of two rows of three words each become twelve chips
    // laid out wherever they fit.
    FlowRow(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(scrollState)
            .padding(
                top = TellMeTheme.spacing.space4,
                bottom = TellMeTheme.spacing.space12
            ),
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
    ) {
        assessmentVocabList.forEachIndexed { vocabIndex, vocabItem ->
            vocabItem.vocabList.forEachIndexed { rowIndex, vocabItemRow ->
                vocabItemRow.forEachIndexed { wordIndex, vocabItems ->
                    val isSelected =
                        selectedVocabIndexMatrix[vocabIndex][rowIndex][wordIndex]
                    MiniOption(
                        selected = isSelected,
                        optionName = vocabItems.word.name,
                        // reports the current selection state, not the clicked value
                        onClick = { _ ->
                            onVocabClick(
                                vocabIndex,
                                rowIndex,
                                wordIndex,
                                vocabItems,
                                isSelected
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * The question is split on single spaces, and each token is drawn as its own text item in a
 * centred flow. A token that is exactly six underscores is drawn as a 60dp line sitting on the
 * baseline as the blank. For example, "I ______ home." gives "I", a line, then "home.".
 */
@Composable
private fun Grammar(
    question: String,
    optionList: List<String>,
    selectedIndex: Int?,
    onOptionClick: (Int,String) -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // remember keeps the first split. The check below only swaps in the new split for this
        // composition and does not write it back to remember, so the comparison runs again on
        // every recomposition.
        var grammarQuestion = remember { question.split(" ") }
        val splitQuestion = question.split(" ")
        // refresh the remembered words when the question text changes
        if (grammarQuestion.toString() != splitQuestion.toString()) {
            grammarQuestion = splitQuestion
        }
        FlowRow(
            modifier = modifier
                .fillMaxWidth()
                .padding(
                    top = TellMeTheme.spacing.space56,
                    bottom = TellMeTheme.spacing.space64,
                )
                .padding(horizontal = TellMeTheme.spacing.space16),
            horizontalArrangement = Arrangement.Center,
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space6),
        ) {
            grammarQuestion.forEach { word ->
                if (word != "______") {
                    TextTellMe(
                        text = word,
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(horizontal = TellMeTheme.spacing.space2),
                        color = TellMeTheme.colors.textTitle,
                        style = TellMeTheme.typography.label1
                    )
                } else {
                    HorizontalDivider(
                        modifier = Modifier
                            .width(60.dp)
                            .padding(bottom = TellMeTheme.spacing.space4)
                            .align(Alignment.Bottom),
                        thickness = 2.dp,
                        color = TellMeTheme.colors.textTitle
                    )
                }
            }
        }
        // The weighted Box takes the height left under the question, and the options are aligned
        // to its bottom so they sit just above the action button.
        Box(
            modifier = Modifier
                .weight(1f)
        ) {
            // The options are text, so click, play and stop all forward to onOptionClick with the
            // same index and option. Any of the three counts as choosing that option.
            SingleChoice(
                modifier = Modifier.align(Alignment.BottomCenter),
                options = optionList,
                optionsType = QuestionOptionType.TEXT,
                chosenOptionIndex = selectedIndex,
                onClick = { i,option ->
                    onOptionClick(i,option)
                },
                onPlay = { i,option ->
                    onOptionClick(i,option)
                },
                onStop = { i,option  ->
                    onOptionClick(i,option)
                }
            )
        }

    }
}

@Composable
private fun Speaking(
    modifier : Modifier = Modifier,
    optionList: List<String>,
    optionSelectedList: List<Boolean>,
    onOptionClick: (Int, String, Boolean) -> Unit,
) {
    // Speaking options are shown as text. Play and stop are empty, so only selection events
    // reach the caller.
    MultipleChoice(
        modifier = modifier,
        options = optionList,
        optionsType = QuestionOptionType.TEXT, // <- tipe text di sini
        checkedStatusList = optionSelectedList,
        onClick = { i, option, isSelected ->
            onOptionClick(i, option, isSelected)
        },
        onPlay = { i, option ->
        },
        onStop = { i, option ->
        },
    )
}

/**
 * The button sits under an 18dp band in the background colour, which separates it from the
 * weighted body above.
 */
@Composable
private fun ActionButton(
    onClick: () -> Unit,
    state: ButtonState,
    modifier: Modifier = Modifier
) {
    Column(modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Spacer(
            Modifier
                .fillMaxWidth()
                .height(18.dp)
                .background(
                    Brush.verticalGradient(
                        listOf(
                            TellMeTheme.colors.bgBackground,
                            TellMeTheme.colors.bgBackground
                        )
                    )
                )
        )
        // The caller's modifier is applied to both the Column and the button. The only caller
        // passes no modifier, so in practice just the padding applies.
        ButtonTellMe(
            onClick = onClick,
            state = state,
            modifier = modifier.padding(
                top = TellMeTheme.spacing.space12,
                bottom = TellMeTheme.spacing.space24
            )
        )
    }

}

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme { }
}

/**
 * Maps each part to its 1-based step for the indicator, which is drawn with a total of 4.
 * Vocabulary gives 1 and speaking gives 4. The when has no else branch, so adding a value to
 * AssessmentPart stops this from compiling until the new value is mapped.
 */
private fun getCurrentIndicateNumber(assessmentPart: AssessmentPart): Int {
    return when (assessmentPart) {
        AssessmentPart.VOCABULARY -> 1
        AssessmentPart.GRAMMAR -> 2
        AssessmentPart.LISTENING -> 3
        AssessmentPart.SPEAKING -> 4
    }
}

/**
 * Preview only: event ignores input and emptyFlow emits no effects, so the screen never
 * navigates here.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun AssessmentScreenPrev() {
    // isOptionSelectedList matches optionList by position, so both lists hold four entries and only the
    // second is true; the Next button starts disabled.
    AssessmentScreen(
        uiState = AssessmentState(
            optionList = listOf(
                "all we had remembered",
                "we had all remembered",
                "had we all remembered",
                "had all we remembered",
            ),
            isOptionSelectedList = listOf(false, true, false, false),
            grammarQuestion = "The teacher asked if # to bring our textbooks to class.",
            actionButtonState = ButtonState(
                text = stringResource(id = R.string.next),
                buttonStatus = ButtonStatus.DISABLE,
            ),
            assessmentPart = AssessmentPart.LISTENING,
            hintTitle = stringResource(id = R.string.assessment_option_title_screen),
            hintDescription = stringResource(id = R.string.assessment_option_desc_screen),
        ),
        event = {},
        navController = NavController(LocalContext.current),
        effect = emptyFlow(),
    )
}
