/*
 * Renders one grammar slide from a SlideModel as a centered column of optional sections: title,
 * image, audio widget, phonetic players, body, subtitles, badge rows, bullets and example lines. A
 * section appears only when its SlideModel field is non-null, and sections keep the fixed order
 * written here. Most text sections get their typography, and often their layout direction, from
 * detectTextFont, so Arabic-script text uses AzarMehr and right-to-left layout while other text
 * uses Nunito and left-to-right. RemoteAudioPlayer owns one ExoPlayer per phonetic entry, shows
 * its play state as an inline Lottie speaker icon, and releases the player when it leaves
 * composition. One text-to-speech handle is shared by every example line.
 */
package com.quatarel.tellme.featureGrammar.presentation.composable

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import coil3.compose.SubcomposeAsyncImage
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.request.crossfade
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BadgeTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.text.IconAtLastText
import com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio.AudioWidget
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTypography
import com.quatarel.tellme.core.presentation.ui.theme.azarMehrTypo
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.util.remembers.rememberTextToSpeech
import com.quatarel.tellme.featureGrammar.domain.model.SlideModel

/**
 * Draws every non-null part of slide; playing is not read here and is only handed to AudioWidget
 * as its stop trigger, so a caller flips it to stop that widget's playback and recording.
 */
@Composable
fun GenerateComponent(
    slide: SlideModel,
    modifier: Modifier = Modifier.fillMaxSize(),
    playing: State<Boolean> = mutableStateOf(false)
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(
            space = TellMeTheme.spacing.space8,
            alignment = Alignment.CenterVertically
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title gets only the detected typography, not a forced LayoutDirection;
        // TextDirection.Content lets the title's own first strong character decide its direction.
        slide.title?.apply {
            val textLayoutDirection = detectTextFont(this)
            CompositionLocalProvider(
                LocalTellMeTypo provides textLayoutDirection
            ) {
                TextTellMe(
                    text = this,
                    color = TellMeTheme.colors.textTitle,
                    style = TellMeTheme.typography.header4.copy(textDirection = TextDirection.Content)
                )
            }
        }

        // imageFileId is passed straight to Coil as the request data, and allowHardware(false)
        // asks for a software bitmap rather than a hardware one. The 1.8 aspect ratio fixes the
        // box, for example 360dp wide gives 200dp tall, and FillBounds stretches the image to that
        // box whatever its own ratio. The empty loading slot shows nothing until the image
        // arrives.
        slide.imageFileId?.apply {
            SubcomposeAsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(this)
                    .allowHardware(false)
                    .crossfade(true).build(),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1.8f)
                    .clip(TellMeTheme.shapes.r20),
                loading = {},
                contentScale = ContentScale.FillBounds
            )
        }

        // The inner column spaces its sections 16 apart, while the outer column uses 8 between
        // title, image and this block.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(
                space = TellMeTheme.spacing.space16,
                alignment = Alignment.CenterVertically
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Created once for this column and shared by all three example groups, so every
            // example line speaks through the same instance.
            val tts = rememberTextToSpeech()

            slide.voiceFileUrl?.apply {
                AudioWidget(
                    audioUri = this,
                    stopPlaybackAndRecordingTrigger = playing
                )
            }

            // The whole phonetic row depends on phoneticUs, so a UK entry is never shown without a
            // US one. Direction is forced to Ltr and the typography to Nunito whatever language
            // the rest of the slide uses.
            slide.phoneticUs?.apply {
                CompositionLocalProvider(
                    LocalLayoutDirection provides LayoutDirection.Ltr,
                    LocalTellMeTypo provides NunitoTypo
                ) {
                    FlowRow(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalArrangement = Arrangement.spacedBy(8.dp) // spacing between rows
                    ) {
                        // this@apply is the phoneticUs string, because it inside let is the audio
                        // URL; for example "/ˈwɔːtər/" becomes "/ˈwɔːtər/(US)". With no US audio
                        // URL the US text is not shown at all.
                        slide.audioPhoneticUs?.let { RemoteAudioPlayer(this@apply + "(US)", it) }
                        slide.phoneticUk?.apply {
                            // Here this is phoneticUk; the UK player appears only when both
                            // phoneticUk and audioPhoneticUk are non-null.
                            slide.audioPhoneticUk?.let { RemoteAudioPlayer(this + "(UK)", it) }
                        }
                    }
                }
            }

            // Layout direction follows the detected typography: NunitoTypo gives Ltr and any other
            // result gives Rtl, so right-to-left text fills the width from the right edge.
            slide.body?.apply {
                val textLayoutDirection = detectTextFont(this)
                CompositionLocalProvider(
                    LocalLayoutDirection provides if (textLayoutDirection == NunitoTypo) LayoutDirection.Ltr else LayoutDirection.Rtl,
                    LocalTellMeTypo provides textLayoutDirection,
                ) {
                    TextTellMe(
                        modifier = Modifier.fillMaxWidth(),
                        text = this,
                        color = TellMeTheme.colors.textTitle,
                        style = TellMeTheme.typography.label2
                    )
                }
            }

            slide.subTitle1?.apply {
                val textLayoutDirection = detectTextFont(this)
                CompositionLocalProvider(
                    LocalLayoutDirection provides if (textLayoutDirection == NunitoTypo) LayoutDirection.Ltr else LayoutDirection.Rtl,
                    LocalTellMeTypo provides textLayoutDirection
                ) {
                    TextTellMe(
                        text = this,
                        color = TellMeTheme.colors.textTitle,
                        style = TellMeTheme.typography.label1
                    )
                }
            }

            // Each badge is followed by a space4 spacer, which is the only horizontal gap because
            // Center arrangement adds none; the last badge also gets a trailing spacer, which
            // slightly shifts the centered row.
            slide.bubbles1?.apply {
                FlowRow(
                    horizontalArrangement = Arrangement.Center,
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    this@apply.forEach { item ->
                        BadgeTellMe(
                            text = item,
                            textColor = TellMeTheme.colors.textPurple,
                            backgroundColor = TellMeTheme.colors.bgPrimaryOpacity12
                        )

                        Spacer(Modifier.width(TellMeTheme.spacing.space4))
                    }
                }
            }

            // The bullet text becomes one paragraph prefixed with "● ". Its ParagraphStyle uses
            // TextDirection.Content, so the paragraph takes its direction from its first strong
            // character, for example "● Use the past tense" reads left-to-right.
            slide.bullet1?.apply {
                val textLayoutDirection = detectTextFont(this)
                CompositionLocalProvider(
                    LocalLayoutDirection provides if (textLayoutDirection == NunitoTypo) LayoutDirection.Ltr else LayoutDirection.Rtl,
                    LocalTellMeTypo provides textLayoutDirection
                ) {
                    TextTellMe(
                        modifier = Modifier.fillMaxWidth(),
                        text = buildAnnotatedString {
                            withStyle(
                                ParagraphStyle(
                                    textDirection = TextDirection.Content
                                )
                            ) {
                                append("● ${this@apply}")
                            }
                        },
                        style = TellMeTheme.typography.label2
                    )
                }
            }

            slide.example1?.apply {
                this.forEach {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Absolute.Left,
                        verticalAlignment = Alignment.Top
                    ) {
                        it.text?.let { text -> "“$text” " }?.apply {
                            IconAtLastText(
                                textIcon = this,
                                tooltip = it.tooltip,
                                tts = tts
                            )
                        }
                    }
                }
            }

            // Same direction and typography rule as subTitle1, placed after the first bullet and
            // example group.
            slide.subTitle2?.apply {
                val textLayoutDirection = detectTextFont(this)
                CompositionLocalProvider(
                    LocalLayoutDirection provides if (textLayoutDirection == NunitoTypo) LayoutDirection.Ltr else LayoutDirection.Rtl,
                    LocalTellMeTypo provides textLayoutDirection
                ) {
                    TextTellMe(
                        text = this,
                        color = TellMeTheme.colors.textTitle,
                        style = TellMeTheme.typography.label1
                    )
                }
            }

            // Same badge layout as bubbles1, including the trailing spacer after the last badge.
            slide.bubbles2?.apply {
                FlowRow(
                    horizontalArrangement = Arrangement.Center,
                    verticalArrangement = Arrangement.spacedBy(5.dp),
                    modifier = Modifier.fillMaxWidth()
                ) {
                    this@apply.forEach { item ->
                        BadgeTellMe(
                            text = item,
                            textColor = TellMeTheme.colors.textPurple,
                            backgroundColor = TellMeTheme.colors.bgPrimaryOpacity12
                        )

                        Spacer(Modifier.width(TellMeTheme.spacing.space4))
                    }
                }
            }

            // Same bullet formatting as bullet1, shown before the second example group.
            slide.bullet2?.apply {
                val textLayoutDirection = detectTextFont(this)
                CompositionLocalProvider(
                    LocalLayoutDirection provides if (textLayoutDirection == NunitoTypo) LayoutDirection.Ltr else LayoutDirection.Rtl,
                    LocalTellMeTypo provides textLayoutDirection
                ) {
                    TextTellMe(
                        modifier = Modifier.fillMaxWidth(),
                        text = buildAnnotatedString {
                            withStyle(
                                ParagraphStyle(
                                    textDirection = TextDirection.Content
                                )
                            ) {
                                append("● ${this@apply}")
                            }
                        },
                        style = TellMeTheme.typography.label2
                    )
                }
            }

            // Same example layout as example1; every example line shares the tts created above.
            slide.example2?.apply {
                this.forEach {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Absolute.Left,
                        verticalAlignment = Alignment.Top
                    ) {
                        it.text?.let { text -> "“$text” " }?.apply {
                            IconAtLastText(
                                textIcon = this,
                                tooltip = it.tooltip,
                                tts = tts
                            )
                        }
                    }
                }
            }

            // The third bullet has no subtitle or badges before it, unlike the first two groups.
            slide.bullet3?.apply {
                val textLayoutDirection = detectTextFont(this)
                CompositionLocalProvider(
                    LocalLayoutDirection provides if (textLayoutDirection == NunitoTypo) LayoutDirection.Ltr else LayoutDirection.Rtl,
                    LocalTellMeTypo provides textLayoutDirection
                ) {
                    TextTellMe(
                        modifier = Modifier.fillMaxWidth(),
                        text = buildAnnotatedString {
                            withStyle(
                                ParagraphStyle(
                                    textDirection = TextDirection.Content
                                )
                            ) {
                                append("● ${this@apply}")
                            }
                        },
                        style = TellMeTheme.typography.label2
                    )
                }
            }

            // Same example layout as the other groups; the slide ends with this last group.
            slide.example3?.apply {
                this.forEach {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Absolute.Left,
                        verticalAlignment = Alignment.Top
                    ) {
                        it.text?.let { text -> "“$text” " }?.apply {
                            IconAtLastText(
                                textIcon = this,
                                tooltip = it.tooltip,
                                tts = tts
                            )
                        }
                    }
                }
            }

        }
    }
}

/**
 * Shows text followed by a 24-unit inline speaker animation; tapping the icon toggles playback of
 * url and the animation loops only while audio is playing.
 */
@Composable
fun RemoteAudioPlayer(
    text: String,
    url: String
) {
    // The player is remembered with no key, so it survives recomposition; a new url reloads media
    // into the same player instead of building another one.
    val context = LocalContext.current

    // Create ExoPlayer instance
    val player = remember { ExoPlayer.Builder(context).build() }

    // Observe whether it's playing
    var isPlaying by remember { mutableStateOf(false) }

    // The composition is loaded asynchronously from the raw resource and is null until parsed,
    // which is why the animation effect below checks it first.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.speaker))
    val lottieAnimatable = rememberLottieAnimatable()

    // Keyed on Unit, so the listener is attached once when this enters composition. onDispose
    // removes it and releases the player; after that the player must not be used again.
    DisposableEffect(Unit) {
        val listener = object : Player.Listener {
            // Mirrors the player's real state into isPlaying, which drives the animation effect.
            override fun onIsPlayingChanged(isPlayingNow: Boolean) {
                isPlaying = isPlayingNow
            }

            override fun onPlaybackStateChanged(state: Int) {
                // When playback ends, pause clears playWhenReady so seekTo(0) does not restart
                // playback on its own, and the next tap's play() starts from the beginning.
                if (state == Player.STATE_ENDED) {
                    isPlaying = false
                    player.pause()
                    player.seekTo(0)
                }
            }
        }
        player.addListener(listener)

        onDispose {
            player.removeListener(listener)
            player.release()
        }
    }

    // Load audio when URL changes
    LaunchedEffect(url) {
        // setMediaItem replaces whatever item was loaded, and prepare starts buffering without
        // playing, because playWhenReady stays false until the icon is tapped.
        val mediaItem = MediaItem.fromUri(url)
        player.setMediaItem(mediaItem)
        player.prepare()
    }

    // Restarts whenever isPlaying or composition changes. animate loops until this effect is
    // cancelled by the next change, and snapTo(0f) returns the icon to its first frame when
    // playback stops.
    LaunchedEffect(isPlaying, composition) {
        // Nothing runs until the composition has loaded; a later non-null composition reruns this
        // effect.
        composition?: return@LaunchedEffect
        if (isPlaying) {
            lottieAnimatable.animate(
                composition,
                iterations = LottieConstants.IterateForever
            )
        } else {
            lottieAnimatable.snapTo(progress = 0f)
        }
    }

    // appendInlineContent uses the id "inlineContent", which must match the key in the
    // inlineContent map or no icon is drawn; "[icon]" is only the alternate text.
    TextTellMe(
        text = buildAnnotatedString {
            append(text)
            appendInlineContent("inlineContent", "[icon]")
        },
        inlineContent = mapOf(
            "inlineContent" to InlineTextContent(
                Placeholder(
                    width = 24.sp, // Width of the inline placeholder
                    height = 24.sp, // Height of the inline placeholder
                    placeholderVerticalAlign = PlaceholderVerticalAlign.Center, // Alignment within the text line
                )
            ) {
                // The click handler reads player.isPlaying directly rather than the isPlaying
                // state, so a tap acts on the player's current state even before the listener has
                // updated the state.
                LottieAnimation(
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { if (player.isPlaying) player.pause() else player.play() },
                    composition = composition,
                    progress = { lottieAnimatable.progress },
                )
            }
        ),
        style = TellMeTheme.typography.label2
    )

}

// Text containing any Arabic-script character uses the AzarMehr typography, anything else Nunito.
fun detectTextFont(text: String): TellMeTypography {
    // Only characters in the Arabic-letter directionality class count. Hebrew letters have a
    // different class, and so do Arabic-Indic digits, so text made only of those, or an empty
    // string, gets Nunito. For example "Hello سلام" returns azarMehrTypo because one Arabic letter
    // is enough.
    val hasRtl = text.any {
        Character.getDirectionality(it) == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC
    }
    // Callers map any result other than NunitoTypo to Rtl layout, so this choice also decides
    // layout direction for the body, subtitle and bullet sections.
    return if (hasRtl) azarMehrTypo else NunitoTypo
}
