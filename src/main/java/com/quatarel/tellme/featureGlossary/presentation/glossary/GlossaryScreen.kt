/*
 * Renders the glossary hub: a loading screen while the state reports loading, otherwise a
 * scrollable page with a three-figure learning summary and a two-column grid of six lockable topic
 * tiles. GlossaryScreen holds no data of its own. It reads everything from GlossaryState and
 * reports the initial start and every tap as a GlossaryEvent through the event callback. One-shot
 * GlossaryEffect values arrive on a Flow and are passed to a GlossaryEffectCollector bound to the
 * NavController, so navigation is driven by effects rather than by state. The private composables
 * below only lay out strings and flags that GlossaryScreen has already prepared.
 */
package com.quatarel.tellme.featureGlossary.presentation.glossary

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.component.VerticalFadeLine
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview

import kotlinx.coroutines.flow.Flow

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}

/**
 * Entry composable for the screen; the caller owns the state, the event handler and the effect
 * flow, and this function only maps them onto the layout.
 */
@Composable
fun GlossaryScreen(
    uiState: GlossaryState,
    event: (GlossaryEvent) -> Unit,
    navController: NavController,
    effect: Flow<GlossaryEffect>
) {
    ObserveToEffects(effect = effect, navController = navController)

    // Keyed on Unit, so Start is sent once each time the screen enters composition and not on
    // recomposition; leaving and re-entering composition sends it again.
    LaunchedEffect(key1 = Unit) {
        event(GlossaryEvent.Start)
    }

    // Called before the loading branch so it always occupies the same composition slot, which
    // keeps the scroll position when isLoading toggles.
    val scrollState = rememberScrollState()

    // While loading, only the loading screen is composed; the header, summary, options and toast
    // are not in the tree at all.
    if(uiState.isLoading){
        LoadingScreen(
            title = stringResource(id = R.string.glossary_loading_title),
            description = stringResource(id = R.string.glossary_loading_description),
            isLoading = uiState.isLoading,
            iconId = R.drawable.ic_audio_melody,
            imageId = R.drawable.img_listen_loading
        )
    }else{
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(TellMeTheme.colors.bgBackground)
        ) {
            // Drawn first inside the Box so every later child paints over the pattern.
            BackgroundPatterns()
            // System bar insets are applied here so the header and scrolling content stay clear of
            // the status and navigation bars; the header stays fixed because only the inner Column
            // scrolls.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding()
                    .navigationBarsPadding()
                    .padding(horizontal = TellMeTheme.spacing.space16)
            ) {
                ScreenHeader(
                    title = stringResource(id = R.string.glossary_screen_title),
                    onBackClick = {event(GlossaryEvent.BackClick)},
                    modifier = Modifier.padding(top = TellMeTheme.spacing.space16)
                )

                Column(
                    modifier = Modifier.verticalScroll(scrollState)
                ) {
                    // A null generalGlossary yields empty strings for all three values rather than
                    // zeros. Worked time example: 3725 seconds gives 3725 / 3600 = 1 and (3725 %
                    // 3600) / 60 = 2, shown as "1:2", since minutes are not zero-padded.
                    GlossarySummery(
                        modifier = Modifier.padding(top = TellMeTheme.spacing.space32),
                        grammarCount = uiState.generalGlossary?.countGrammarLearned?.toString() ?: "",
                        wordCount = uiState.generalGlossary?.countWordLearned?.toString() ?: "",
                        // seconds shown as hours:minutes
                        timeSpent = uiState.generalGlossary?.timeInApp?.let {"${it / 3600}:${(it % 3600) / 60}"} ?: ""
                    )

                    // Only the grammar and vocabulary subtitles are built here, from topic counts
                    // that fall back to 0. For example, 12 topics gives "12" directly followed by
                    // the glossary_option_title text, with no separator added. The other four
                    // subtitles come ready-made from the state, and each click lambda maps to
                    // exactly one event.
                    GlossaryOptions(
                        modifier = Modifier.padding(vertical = TellMeTheme.spacing.space20),
                        grammarOptionLock = uiState.isGrammarOptionLock,
                        idiomsOptionLock = uiState.isIdiomsOptionLock,
                        vocabularyOptionLock = uiState.isVocabularyOptionLock,
                        speakingOptionLock = uiState.isSpeakingOptionLock,
                        writingOptionLock = uiState.isWritingOptionLock,
                        listeningOptionLock = uiState.isListeningOptionLock,
                        grammarSubtitle = "${uiState.generalGlossary?.countGrammarTopic ?: 0}" + stringResource(R.string.glossary_option_title),
                        idiomsSubtitle = uiState.idiomsOptionDescription,
                        vocabularySubtitle =  "${uiState.generalGlossary?.countVocabTopic ?: 0}" + stringResource(R.string.glossary_option_title),
                        speakingSubtitle = uiState.speakingOptionDescription,
                        writingSubtitle = uiState.writingOptionDescription,
                        listeningSubtitle = uiState.listeningOptionDescription,
                        onGrammarClick = {event(GlossaryEvent.GrammarClick)},
                        onIdiomsClick = {event(GlossaryEvent.IdiomsClick)},
                        onVocabularyClick = {event(GlossaryEvent.VocabularyClick)},
                        onSpeakingClick = {event(GlossaryEvent.SpeakingClick)},
                        onWritingClick = {event(GlossaryEvent.WritingClick)},
                        onListeningClick = {event(GlossaryEvent.ListeningClick)}
                    )
                }
            }

            // Declared after the content Column so it draws on top of it within the Box; it
            // appears only while isToastVisible is true.
            ToastTellMe(
                visible = uiState.isToastVisible,
                toastState = uiState.toastState,
                modifier = Modifier
                    .statusBarsPadding()
                    .padding(horizontal = TellMeTheme.spacing.space16)
            )

            LoadingScreen(
                title = stringResource(id = R.string.glossary_loading_title),
                description = stringResource(id = R.string.glossary_loading_description),
                isLoading = uiState.isLoading,
                iconId = R.drawable.ic_audio_melody,
                imageId = R.drawable.img_listen_loading
            )
        }
    }
}

/**
 * Collection runs in the effect's coroutine for as long as the screen stays in composition and is
 * cancelled when it leaves, so effects sent while the screen is absent are not handled here.
 */
@Composable
private fun ObserveToEffects(effect: Flow<GlossaryEffect>, navController: NavController) {
    LaunchedEffect(key1 = Unit) {
        effect.collect(GlossaryEffectCollector(navController))
    }
}

/**
 * Lays out three equal-width figures separated by 100 dp faded dividers inside a rounded
 * container; the values arrive as preformatted strings and may be empty.
 */
@Composable
private fun GlossarySummery(
    grammarCount: String,
    wordCount: String,
    timeSpent: String,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(TellMeTheme.colors.bgContainer, TellMeTheme.shapes.r20)
            .padding(
                horizontal = TellMeTheme.spacing.space16,
                vertical = TellMeTheme.spacing.space20
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Each of the three infos uses weight(1f), so they split the width left after the two
        // fixed 1 dp dividers into equal thirds.
        GlossaryInfo(
            img = R.drawable.img_open_book,
            value = grammarCount,
            label = stringResource(R.string.glossary_label_grammar_learned),
            modifier = Modifier.weight(1f)
        )

        VerticalFadeLine(
            color = TellMeTheme.colors.strokePrimaryOpacity50,
            width = 1.dp,
            modifier = Modifier.height(100.dp)
        )

        GlossaryInfo(
            img = R.drawable.img_note,
            value = wordCount,
            label = stringResource(R.string.glossary_label_words_learned),
            modifier = Modifier.weight(1f)
        )

        VerticalFadeLine(
            color = TellMeTheme.colors.strokePrimaryOpacity50,
            width = 1.dp,
            modifier = Modifier.height(100.dp)
        )

        GlossaryInfo(
            img = R.drawable.img_clock2,
            value = timeSpent,
            label = stringResource(R.string.glossary_label_time_spent),
            modifier = Modifier.weight(1f)
        )
    }

}

/**
 * Stacks a 48 dp decorative image, the value and the centred label; the image has no content
 * description, so only the texts are announced.
 */
@Composable
private fun GlossaryInfo(
    @DrawableRes img: Int,
    value: String,
    label: String,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.padding(horizontal = TellMeTheme.spacing.space16),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = img),
            contentDescription =  null,
            modifier = Modifier.size(48.dp)
        )

        // The value ellipsizes instead of widening the column, because the width is fixed by the
        // parent's weight.
        TextTellMe(
            text = value,
            modifier = Modifier.padding(
                top = TellMeTheme.spacing.space12,
                bottom = TellMeTheme.spacing.space8,
            ),
            color = TellMeTheme.colors.textTitle,
            overflow = TextOverflow.Ellipsis,
            style = TellMeTheme.typography.header3
        )

        TextTellMe(
            text = label,
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            style = TellMeTheme.typography.header6
        )
    }
}

/**
 * The arrangement is fixed: grammar, vocabulary and writing sit in the left column, and idioms,
 * speaking and listening in the right. Both columns share the width equally and are top-aligned.
 * Lock flags and subtitles only change what each tile shows.
 */
@Composable
private fun GlossaryOptions(
    grammarOptionLock: Boolean,
    idiomsOptionLock: Boolean,
    vocabularyOptionLock: Boolean,
    speakingOptionLock: Boolean,
    writingOptionLock: Boolean,
    listeningOptionLock: Boolean,
    grammarSubtitle: String,
    idiomsSubtitle: String,
    vocabularySubtitle: String,
    speakingSubtitle: String,
    writingSubtitle: String,
    listeningSubtitle: String,
    onGrammarClick: () -> Unit,
    onIdiomsClick: () -> Unit,
    onVocabularyClick: () -> Unit,
    onSpeakingClick: () -> Unit,
    onWritingClick: () -> Unit,
    onListeningClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
        verticalAlignment = Alignment.Top
    ) {
        // Both columns use weight(1f) with the same spacing, so tiles in the same row get
        // identical widths and, through the tile's aspect ratio, identical heights.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
            horizontalAlignment = Alignment.Start
        ) {
            OptionInfo(
                img = R.drawable.img_option_grammar,
                title = stringResource(id = R.string.glossary_label_option_grammar),
                subtitle = grammarSubtitle,
                color = Color(0xFF4FBFEE),
                locked = grammarOptionLock,
                onClick = { onGrammarClick() }
            )

            OptionInfo(
                img = R.drawable.img_option_vocabulary,
                title = stringResource(id = R.string.glossary_label_option_vocabulary),
                subtitle = vocabularySubtitle,
                color = TellMeTheme.colors.textPurple,
                locked = vocabularyOptionLock,
                onClick = { onVocabularyClick() }
            )

            OptionInfo(
                img = R.drawable.img_option_writing,
                title = stringResource(id = R.string.glossary_label_option_writing),
                subtitle = writingSubtitle,
                color = Color(0xFF7DD150),
                locked = writingOptionLock,
                onClick = { onWritingClick() }
            )

        }

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
            horizontalAlignment = Alignment.Start
        ) {
            OptionInfo(
                img = R.drawable.img_option_idioms,
                title = stringResource(id = R.string.glossary_label_option_idioms),
                subtitle = idiomsSubtitle,
                color = Color(0xFF69CC92),
                locked = idiomsOptionLock,
                onClick = { onIdiomsClick() }
            )

            OptionInfo(
                img = R.drawable.img_option_speaking,
                title = stringResource(id = R.string.glossary_label_option_speaking),
                subtitle = speakingSubtitle,
                color = TellMeTheme.colors.textYellow,
                locked = speakingOptionLock,
                onClick = { onSpeakingClick() }
            )

            OptionInfo(
                img = R.drawable.img_option_listening,
                title = stringResource(id = R.string.glossary_label_option_listening),
                subtitle = listeningSubtitle,
                color = Color(0xFFFDA29B),
                locked = listeningOptionLock,
                onClick = { onListeningClick() }
            )

        }
    }
}

/**
 * Builds one square-ish tile: a background image at a 1.2 width-to-height ratio, the title and
 * subtitle pinned to the bottom, and a lock badge in the top-end corner when locked. The click is
 * forwarded whether or not the tile is locked, so whatever handles the resulting event decides
 * what a locked tile does.
 */
@Composable
private fun OptionInfo(
    @DrawableRes img: Int,
    title: String,
    subtitle: String,
    color: Color,
    locked: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The clip is applied before clickable, so the press indication is also confined to the
    // rounded corners.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(1.2f)
            .clip(TellMeTheme.shapes.r20)
            .clickable { onClick() }
    ) {
        // FillBounds stretches the image to exactly the tile's 1.2 ratio without cropping, so a
        // source image with a different ratio is distorted rather than cut.
        Image(
            painter = painterResource(id = img),
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth()
                .aspectRatio(1.2f),
            contentScale = ContentScale.FillBounds
        )

        // Title and subtitle are each limited to one ellipsized line, so long text cannot push the
        // block upward over the image.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(TellMeTheme.spacing.space8),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            TextTellMe(
                text = title,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TellMeTheme.typography.header4
            )

            TextTellMe(
                text = subtitle,
                color = TellMeTheme.colors.textSubtitle2,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = TellMeTheme.typography.label4
            )
        }

        if(locked){
            // The modifier order sets the badge's geometry: an outer 8 dp inset from the corner,
            // then a 40 dp box that carries the glass circle, then an inner 4 dp padding. That
            // inner padding leaves the lock image 32 dp inside the circle.
            Image(
                painter = painterResource(id = R.drawable.img_lock2),
                contentDescription = null,
                modifier = Modifier
                    .padding(TellMeTheme.spacing.space8)
                    .size(40.dp)
                    .align(Alignment.TopEnd)
                    .background(TellMeTheme.colors.bgGlass, CircleShape)
                    .padding(TellMeTheme.spacing.space4)
            )
        }
    }
}
