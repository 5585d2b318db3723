/*
 * Renders one option row: a check box, an optional title, and a trailing area that shows a
 * spinner, a play icon or a live waveform. Which trailing element appears depends on isLoading,
 * isSelected, iconId and isAudioPlay, in that priority. Playback is not toggled here: the icon and
 * the waveform only reset animY to 0.dp and report the wanted state through onPlay, so the display
 * changes only when the caller passes a new isAudioPlay.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

import unnamed.WaveformSlider

/**
 * Extends RowScope because the inner content row uses weight, so it must be called inside a Row;
 * modifier is applied only to the waveform box, not to the row itself.
 */
@Composable
private fun RowScope.MultiOptionRowContent(
    isSelected: Boolean,
    checkedIconId: Int,
    contentArrangement: Arrangement.Horizontal,
    title: String?,
    isLoading: Boolean,
    iconId: Int?,
    isAudioPlay: Boolean,
    modifier: Modifier,
    onPlay: (Boolean) -> Unit,
    checkBoxColor: Color,
    audioColor: Color,
    animY: MutableState<Dp>,
) {
    // Lays out the fixed-width check box, the weighted content, and a trailing spacer from start
    // to end.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The check box takes 24dp plus 10dp of end padding, so the content always starts 34dp in.
        CheckBoxTellMe(
            isChecked = isSelected,
            color = checkBoxColor,
            modifier = Modifier
                .padding(end = 10.dp)
                .size(24.dp),
            checkedIcon = checkedIconId,
        )
        // Weight 1f gives this row all width left after the check box and spacer;
        // contentArrangement positions title and trailing item within it.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = contentArrangement,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (title != null) {
                // The 8dp end gap is added only when an icon id exists, so a title-only row has no
                // trailing space.
                TextTellMe(
                    text = title,
                    modifier = Modifier.padding(
                        end = if (iconId == null) 0.dp else 8.dp
                    ),
                    color = TellMeTheme.colors.textTitle,
                    style = TellMeTheme.typography.body2,
                )
            }
            // The spinner replaces the icon or waveform only for the selected option; an
            // unselected row keeps its icon even while isLoading is true.
            if (isLoading && isSelected) {
                Box(
                    modifier = Modifier
                        .wrapContentSize()
                        .padding(start = TellMeTheme.spacing.space16),
                    contentAlignment = Alignment.Center,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(30.dp),
                        strokeWidth = 3.dp,
                        color = TellMeTheme.colors.strokeSurfaceSelectStroke,
                    )
                }
            } else {
                if (iconId != null) {
                    // With iconId non-null, isAudioPlay chooses between the waveform (playing) and
                    // the clickable play icon (idle).
                    if (isAudioPlay) {
                        // The amplitude list is remembered, so it survives recompositions but is
                        // lost whenever this branch leaves composition.
                        val listAmplitude = remember { mutableStateListOf<Float>() }
                        // Keyed on a constant, the effect starts once when the waveform branch
                        // enters composition, is not restarted by recomposition, and is cancelled
                        // when isAudioPlay turns false or the spinner takes over.
                        LaunchedEffect(true) {
                            audioPlayEffect(listAmplitude, isAudioPlay)
                        }
                        Box(
                            modifier = modifier
                                .fillMaxWidth()
                                .size(50.dp, 24.dp)
                                .clip(TellMeTheme.shapes.r12),
                            contentAlignment = Alignment.Center
                        ) {
                            // Progress is pinned at 1f and the press, slide and change callbacks
                            // are empty; only finishing a progress change acts, by resetting animY
                            // and requesting stop with onPlay(false).
                            WaveformSlider(
                                modifier = Modifier
                                    .size(48.dp, 24.dp)
                                    .padding(0.dp),
                                amplitudes = listAmplitude,
                                progress = 1f,
                                interactive = true,
                                waveformColor = audioColor,
                                onProgressChangeFinished = {
                                    animY.value = 0.dp
                                    onPlay(false)
                                },
                                onPress = {},
                                onProgressChange = {},
                                onSlide = {},
                            )
                        }
                    } else {
                        // zIndex 2f draws the icon above its siblings so its click area is not
                        // covered.
                        Icon(
                            painter = painterResource(id = iconId),
                            contentDescription = null,
                            modifier = Modifier
                                .zIndex(2f)
                                .clickable(
                                    interactionSource = remember { MutableInteractionSource() },
                                    indication = null,
                                    onClick = {
                                        animY.value = 0.dp
                                        onPlay(true)
                                    },
                                )
                                .padding(
                                    end = if (title != null && title.isNotBlank()) 10.dp else 0.dp
                                )
                                .size(24.dp),
                            tint = audioColor,
                        )
                    }
                }
            }
        }
        // The padding is applied inside the 24dp size, so the spacer still occupies exactly 24dp
        // at the row's end.
        Spacer(
            modifier = Modifier
                .size(24.dp)
                .padding(start = 10.dp),
        )
    }
}
