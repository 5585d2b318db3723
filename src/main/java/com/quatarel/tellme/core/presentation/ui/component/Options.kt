/*
 * Builds press-animated selectable options: a multi-select option with a checkbox, a single-select
 * option, an option with a picture, and a compact assessment chip. Each one stacks two things at
 * the top-left of a Box. The first is a Spacer painted in the border color and shifted down by the
 * theme's shadowOption. The second is a Button whose measured size is written into
 * topContainerSize so the Spacer can copy it. Raw MotionEvents from pointerInteropFilter move
 * yOffset between 0 and that elevation, and animateDpAsState slides the Button down onto the
 * Spacer and back in 50 ms. Options with an audio icon show a WaveformSlider instead of the icon
 * while isAudioPlay is true, and report the start and end of playback through onPlay.
 */
package com.quatarel.tellme.core.presentation.ui.component

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.compose.animation.Crossfade
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.OptionStatus
import com.quatarel.tellme.core.presentation.util.helper.isNotOptionStatusSeated
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import unnamed.WaveformSlider

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}

/**
 * Lifts a pressed option back after a short pause (75 ms, as SingleOptionAnimYDelay waits).
 */
private suspend fun animateOffsetBack(yOffset: (Dp) -> Unit) {
    // The coroutine runs in the caller's rememberCoroutineScope, so if the option leaves
    // composition during this wait the coroutine is cancelled and the reset below never runs.
    delay(75L)
    // Writing 0.dp through the callback lets animateDpAsState carry the button back up over its 50
    // ms tween, so a full bounce lasts about 75 + 50 = 125 ms.
    yOffset(0.dp)
}

/**
 * Draws a 24 dp checkbox that crossfades between a checked icon on a rounded fill of color and an
 * unchecked outline icon tinted with the theme's selection stroke. It takes taps only when
 * isClickable is true, and then without a ripple. MultiOption leaves isClickable at false, so the
 * box itself handles no taps and the surrounding option's press handling applies.
 */
@Composable
private fun CheckBoxTellMe(
    checked: Boolean,
    color: Color,
    modifier: Modifier = Modifier,
    @DrawableRes checkedIconId: Int = R.drawable.ic_checkmark,
    isClickable: Boolean = false,
    onClick: () -> Unit = {}
) {
    // In the clickable branch the box is clipped to r6 before clickable is added, and the click
    // uses a remembered MutableInteractionSource with indication null, so no press highlight is
    // drawn. The plain branch only fixes the size.
    Box(
        modifier = if (isClickable)
            modifier
                .size(24.dp)
                .clip(shape = TellMeTheme.shapes.r6)
                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                    onClick()
                }
        else
            modifier.size(24.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Crossfade keys on checked, so flipping selected fades the old icon out and the new one
        // in rather than swapping them in one frame.
        Crossfade(targetState = checked, label = "Cross fade") { isChecked ->
            if (isChecked) {
                // The checked mark gets its rounded fill from background plus 2 dp of padding
                // inside it and is tinted iconWhite. The fill uses color, which MultiOption sets
                // to the status color when there is a status.
                Icon(
                    painterResource(id = checkedIconId),
                    contentDescription = null,
                    modifier = Modifier
                        .background(
                            color = color,
                            shape = TellMeTheme.shapes.r6,
                        )
                        .padding(2.dp),
                    tint = TellMeTheme.colors.iconWhite,
                )
            } else {
                // The unchecked state has no fill and always uses the selection stroke tint,
                // whatever color is passed in.
                Icon(
                    painterResource(id = R.drawable.ic_uncheck),
                    contentDescription = null,
                    tint = TellMeTheme.colors.strokeSurfaceSelectStroke
                )
            }
        }
    }
}

/**
 * Multi-select option: an optional checkbox, an optional audio icon or playing waveform, and an
 * optional title inside a raised button. Its fill, border, ledge, checkbox and audio colors follow
 * selected and optionStatus. A tap reports onSelect with the selected value from before the tap,
 * so for an unchecked option the caller receives onSelect(false). While
 * optionStatus.isNotOptionStatusSeated is false, presses neither sink the button nor call
 * onSelect, but moving out, lifting or cancelling still resets yOffset.
 */
@SuppressLint("ClickableViewAccessibility")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun MultiOption(
    selected: Boolean,
    isAudioPlay: Boolean,
    onSelect: (Boolean) -> Unit,
    onPlay: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    hideCheckBox: Boolean = false,
    @DrawableRes iconId: Int? = null,
    optionStatus: OptionStatus? = null,
    @DrawableRes checkedIconId: Int = R.drawable.ic_checkmark,
    iconArrangement: Arrangement.Horizontal = Arrangement.Start,
    list: SnapshotStateList<Int> = mutableStateListOf(),
    progress: Float = 0f
) {
    // TopStart alignment puts the Spacer and the Button at the same origin, so the Spacer lies
    // exactly under the Button until its own y offset moves it down.
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        val borderStroke = TellMeTheme.size.borderOption
        val buttonElevation = TellMeTheme.size.shadowOption
        // Starts at IntSize.Zero, so on the first composition the ledge has no size. The Button's
        // first layout stores its pixel size here, which recomposes the Spacer to match; the
        // pointer bounds checks read the same value.
        var topContainerSize by remember { mutableStateOf(IntSize.Zero)  }
        // Target offset: 0.dp when raised and buttonElevation when pressed. Every handler below
        // writes this value, and only the animated copy is applied to the Button.
        var yOffset by remember { mutableStateOf(0.dp) }
        val animatedYOffset by animateDpAsState(
            targetValue = yOffset,
            animationSpec = tween(durationMillis = 50),
            label = "buttonAnim"
        )

        // Selection picks the base palette first, and a status in the when below then overrides
        // all four colors whatever selected is. For example, selected = true with CORRECT gives
        // the true-container fill and border, not the selected ones.
        var bgContainerCurrent = if (selected)
            TellMeTheme.colors.bgSurfaceSelected
        else
            TellMeTheme.colors.bgContainer
        var borderCurrent = if (selected)
            TellMeTheme.colors.strokeSurfaceSelectStroke
        else
            TellMeTheme.colors.strokeOnBackgroundStroke
        // The checkbox and audio tints start as the selection stroke even when the option is not
        // selected; only a status changes them.
        var checkboxColor = TellMeTheme.colors.strokeSurfaceSelectStroke
        var audioColor = TellMeTheme.colors.strokeSurfaceSelectStroke

        // A null status, or any value not listed, keeps the colors chosen from selected.
        when (optionStatus) {
            OptionStatus.CORRECT -> {
                bgContainerCurrent = TellMeTheme.colors.bgTrueContainer
                borderCurrent = TellMeTheme.colors.strokeTrueContainer
                checkboxColor = TellMeTheme.colors.strokeTrueContainer
                audioColor = TellMeTheme.colors.strokeTrueContainer
            }
            OptionStatus.INCORRECT -> {
                bgContainerCurrent = TellMeTheme.colors.bgFalseContainer
                borderCurrent = TellMeTheme.colors.strokeFalseContainer
                checkboxColor = TellMeTheme.colors.strokeFalseContainer
                audioColor = TellMeTheme.colors.strokeFalseContainer
            }
            OptionStatus.WARNING -> {
                bgContainerCurrent = TellMeTheme.colors.bgWarningContainer
                borderCurrent = TellMeTheme.colors.strokeWarningContainer
                checkboxColor = TellMeTheme.colors.strokeWarningContainer
                audioColor = TellMeTheme.colors.strokeWarningContainer
            }
            else -> Unit
        }

        // The ledge copies the Button's measured size, converted from px to dp with the current
        // density, moved down by buttonElevation and filled with the border color. The strip below
        // the raised button shows as its lower edge. offset does not change the measured size, so
        // the ledge reaches buttonElevation past the Box's bottom, and whatever is laid out below
        // has to leave room for it.
        Spacer(
            modifier = Modifier
                .width(with(LocalDensity.current) { topContainerSize.width.toDp() })
                .height(with(LocalDensity.current) { topContainerSize.height.toDp() })
                .offset(y = buttonElevation)
                .clip(shape = TellMeTheme.shapes.r12)
                .background(
                    color = borderCurrent,
                    shape = TellMeTheme.shapes.r12
                ),
        )

        // Hosts the 75 ms reset coroutines started from onClick, and is cancelled when this option
        // leaves composition.
        val coroutineScope = rememberCoroutineScope()

        Button(
            onClick = {
                if (optionStatus.isNotOptionStatusSeated) {
                    // Passes the pre-tap value, so the receiver sees the state the user saw rather
                    // than a toggled one.
                    onSelect(selected)
                    if (iconId != null) {
                        // With an icon the button drops straight to the pressed offset, and
                        // animateOffsetBack raises it again 75 ms later, giving a short bounce.
                        yOffset = buttonElevation

                        coroutineScope.launch {
                            animateOffsetBack(yOffset = { yOffset = it })
                        }
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = if (isAudioPlay) 0.dp else animatedYOffset)
                .onGloballyPositioned { topContainerSize = it.size }
                .pointerInteropFilter {
                    // Only these four actions change state; others, such as a second finger going
                    // down or up, fall through the when untouched.
                    when (it.action) {
                        // The press look appears only when the status allows selection; otherwise
                        // the button stays raised for the whole gesture.
                        MotionEvent.ACTION_DOWN -> {
                            if (optionStatus.isNotOptionStatusSeated) {
                                yOffset = buttonElevation
                            }
                        }
                        // Lifting always raises the button, and it counts as a selection only if
                        // the status allows it and the finger ends inside the bounds. With a
                        // 300x80 px button, an up at (150, 40) calls onSelect; one at (150, 95)
                        // only raises it.
                        MotionEvent.ACTION_UP -> {
                            yOffset = 0.dp
                            if (optionStatus.isNotOptionStatusSeated && it.x.toInt() in 0..topContainerSize.width && it.y.toInt() in 0..topContainerSize.height) {
                                onSelect(selected)
                            }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Coordinates are in the button's own pixels. toInt truncates toward
                            // zero, so the accepted area is a little larger than the button: with
                            // width 300, x = 300.9 and x = -0.9 both count as inside. Leaving the
                            // area resets the pressed look, and ACTION_UP outside it is no click.
                            if (it.x.toInt() !in (0..topContainerSize.width) ||
                                it.y.toInt() !in (0..topContainerSize.height)
                            ) {
                                yOffset = 0.dp
                            }
                        }
                        // A cancel, for example when a parent takes over the gesture, raises the
                        // button and never selects.
                        MotionEvent.ACTION_CANCEL -> {
                            yOffset = 0.dp
                        }
                    }

                    // With an audio icon the events stay unconsumed so the icon can be clicked
                    return@pointerInteropFilter iconId == null
                },
            shape = TellMeTheme.shapes.r12,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = bgContainerCurrent,
                disabledContainerColor = TellMeTheme.colors.bgSurfaceSelected,
            ),
            border = BorderStroke(
                width = borderStroke,
                color = borderCurrent
            ),
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = if (iconId == null) 18.dp else 14.dp
            )
        ) {
            // iconArrangement spaces the checkbox, icon and title along the row; the default Start
            // packs them to the left edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = iconArrangement,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The box mirrors selected and takes checkboxColor, so a checked box turns the
                // status color once a status is set.
                if (!hideCheckBox) {
                    CheckBoxTellMe(
                        checked = selected,
                        color = checkboxColor,
                        modifier = Modifier.padding(end = TellMeTheme.spacing.space6),
                        checkedIconId = checkedIconId
                    )
                }

                // With an iconId the slot shows the tappable icon, or the waveform while
                // isAudioPlay is true. Without an iconId the row holds only the checkbox and the
                // title.
                if (iconId != null) {
                    if (isAudioPlay) {
                        // Centers the 48x24 dp slider in a 24 dp tall slot clipped to r12.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .size(width = 50.dp, height = 24.dp)
                                .clip(shape = TellMeTheme.shapes.r12),
                            contentAlignment = Alignment.Center
                        ) {
                            val amplitudes = remember { mutableStateListOf<Float>() }
                            // key1 = true starts the effect once each time this branch enters
                            // composition, which is each time playback starts. amplitudes is
                            // remembered inside the same branch, so each playback hands
                            // MultiOptionWaveform a new, empty list.
                            LaunchedEffect(key1 = true) {
                                MultiOptionWaveform(amplitudes, isAudioPlay)
                            }

                            // progress is fixed. The drag-end callback ends
                            // playback: it lowers the offset and reports onPlay(false).
                            WaveformSlider(
                                modifier = Modifier
                                    .size(width = 48.dp, height = 24.dp)
                                    .padding(0.dp),
                                waveformData = amplitudes,
                                progress = 1f,
                                passedColor = audioColor,
                                onDragEnd = {
                                    yOffset = 0.dp
                                    onPlay(false)
                                },
                                onValueChange = {  },
                                onDragStart = {  },
                                onDrag = {  },
                            )
                        }
                    } else {
                        // Resting audio slot: a 24 dp icon tinted with audioColor, raised above
                        // its siblings with zIndex, that starts playback when tapped.
                        Icon(
                            painterResource(id = iconId),
                            contentDescription = null,
                            modifier = Modifier
                                .zIndex(2f)
                                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                                    // Clears any pending press offset before reporting
                                    // onPlay(true). Once the caller passes isAudioPlay = true,
                                    // this branch is replaced by the waveform.
                                    yOffset = 0.dp

                                    onPlay(true)
                                }
                                .padding(end = if (title.isNullOrBlank()) 0.dp else 10.dp)
                                .size(24.dp),
                            tint = audioColor
                        )
                    }
                }

                // Only null hides the title: an empty or blank string still renders a TextTellMe.
                // Blank counts as absent only for the icon's end padding above.
                if (title != null) {
                    TextTellMe(
                        text = title,
                        color = TellMeTheme.colors.textTitle,
                        textAlign = TextAlign.Center,
                        style = TellMeTheme.typography.body2,
                    )
                }
            }
        }
    }
}

/**
 * Single-select counterpart of MultiOption with the same raised button, ledge and palette rules.
 * It differs in four ways: there is no checkbox, the vertical padding is always 18 dp, content is
 * centered by default, and the pointer bounds are checked with floats. onClick receives the
 * selected value from before the tap, and is skipped unless optionStatus.isNotOptionStatusSeated
 * is true.
 */
@SuppressLint("ClickableViewAccessibility")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SingleOption(
    selected: Boolean,
    isAudioPlay: Boolean,
    onClick: (Boolean) -> Unit,
    onPlay: (Boolean) -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    @DrawableRes iconId: Int? = null,
    optionStatus: OptionStatus? = null,
    contentArrangement: Arrangement.Horizontal = Arrangement.Center
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        val borderStroke = TellMeTheme.size.borderOption
        val buttonElevation = TellMeTheme.size.shadowOption
        // Measured px size of the Button, shared by the ledge Spacer and the bounds checks; it
        // stays zero until the first layout.
        var topContainerSize by remember { mutableStateOf(IntSize.Zero)  }
        var yOffset by remember { mutableStateOf(0.dp) }
        val animatedYOffset by animateDpAsState(
            targetValue = yOffset,
            animationSpec = tween(durationMillis = 50),
            label = "buttonAnim"
        )

        // Selection sets the base fill and border, and the when below replaces them together with
        // audioColor whenever a status is given.
        var bgContainerCurrent = if (selected)
            TellMeTheme.colors.bgSurfaceSelected
        else
            TellMeTheme.colors.bgContainer
        var borderCurrent = if (selected)
            TellMeTheme.colors.strokeSurfaceSelectStroke
        else
            TellMeTheme.colors.strokeOnBackgroundStroke
        // The only tint here, used by the icon and by the waveform's passed part.
        var audioColor = TellMeTheme.colors.strokeSurfaceSelectStroke

        when (optionStatus) {
            OptionStatus.CORRECT -> {
                bgContainerCurrent = TellMeTheme.colors.bgTrueContainer
                borderCurrent = TellMeTheme.colors.strokeTrueContainer
                audioColor = TellMeTheme.colors.strokeTrueContainer
            }
            OptionStatus.INCORRECT -> {
                bgContainerCurrent = TellMeTheme.colors.bgFalseContainer
                borderCurrent = TellMeTheme.colors.strokeFalseContainer
                audioColor = TellMeTheme.colors.strokeFalseContainer
            }
            OptionStatus.WARNING -> {
                bgContainerCurrent = TellMeTheme.colors.bgWarningContainer
                borderCurrent = TellMeTheme.colors.strokeWarningContainer
                audioColor = TellMeTheme.colors.strokeWarningContainer
            }
            else -> Unit
        }

        // Same ledge as in MultiOption: the Button's size, shifted down by buttonElevation and
        // painted in borderCurrent.
        Spacer(
            modifier = Modifier
                .width(with(LocalDensity.current) { topContainerSize.width.toDp() })
                .height(with(LocalDensity.current) { topContainerSize.height.toDp() })
                .offset(y = buttonElevation)
                .clip(shape = TellMeTheme.shapes.r12)
                .background(
                    color = borderCurrent,
                    shape = TellMeTheme.shapes.r12
                ),
        )

        // Cancelled with this composable, which drops any 75 ms reset still waiting.
        val coroutineScope = rememberCoroutineScope()

        Button(
            onClick = {
                if (optionStatus.isNotOptionStatusSeated) {
                    // With an icon, events pass through the filter unconsumed, so this Button
                    // callback also runs and adds the short bounce below.
                    onClick(selected)
                    if (iconId != null) {
                        yOffset = buttonElevation

                        coroutineScope.launch {
                            animateOffsetBack(yOffset = { yOffset = it })
                        }
                    }
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = if (isAudioPlay) 0.dp else animatedYOffset)
                .onGloballyPositioned { topContainerSize = it.size }
                .pointerInteropFilter { motionEvent ->
                    when (motionEvent.action) {
                        // Sinks the button only when the status allows selection.
                        MotionEvent.ACTION_DOWN -> {
                            if (optionStatus.isNotOptionStatusSeated) {
                                yOffset = buttonElevation
                            }
                        }
                        // Release always raises the button; onClick fires only inside the float
                        // bounds and with a selectable status.
                        MotionEvent.ACTION_UP -> {
                            yOffset = 0.dp
                            // Float bounds do not widen the area: on a 300 px wide button, x =
                            // 300.0 still counts, while x = 300.4 and x = -0.4 do not.
                            // MultiOption's integer checks would accept both.
                            if (optionStatus.isNotOptionStatusSeated && motionEvent.x in 0f..topContainerSize.width.toFloat() && motionEvent.y in 0f..topContainerSize.height.toFloat()) {
                                onClick(selected)
                            }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Dragging past the same float bounds raises the button, so a later
                            // release there does not count as a tap.
                            if (motionEvent.x !in 0f..topContainerSize.width.toFloat() ||
                                motionEvent.y !in 0f..topContainerSize.height.toFloat()
                            ) {
                                yOffset = 0.dp
                            }
                        }
                        // A cancelled gesture only raises the button.
                        MotionEvent.ACTION_CANCEL -> {
                            yOffset = 0.dp
                        }
                    }

                    // With an audio icon the events stay unconsumed so the icon can be clicked
                    return@pointerInteropFilter iconId == null
                },
            shape = TellMeTheme.shapes.r12,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = bgContainerCurrent,
                disabledContainerColor = TellMeTheme.colors.bgSurfaceSelected,
            ),
            border = BorderStroke(
                width = borderStroke,
                color = borderCurrent
            ),
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 18.dp
            )
        ) {
            // contentArrangement defaults to Center here, so a lone icon or title sits in the
            // middle of the button.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = contentArrangement,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With an iconId the slot shows the icon at rest, or the waveform while
                // isAudioPlay is true.
                if (iconId != null) {
                    if (isAudioPlay) {
                        // Remembered inside the playback branch, so each start of playback creates
                        // a new empty list for the effect and slider below.
                        val list = remember { mutableStateListOf<Float>() }
                        // key1 = true runs the effect once per entry into this branch; leaving the
                        // branch when isAudioPlay turns false cancels it.
                        LaunchedEffect(key1 = true) {
                            SingleOptionWaveform(list, isAudioPlay)
                        }

                        // The 24 dp tall slot is clipped to r12 and centers the slider.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .size(width = 50.dp, height = 24.dp)
                                .clip(shape = TellMeTheme.shapes.r12),
                            contentAlignment = Alignment.Center
                        ) {
                            // Shows list with progress fixed at 1f in audioColor. Only onDragEnd
                            // acts: it lowers the offset and reports onPlay(false).
                            WaveformSlider(
                                modifier = Modifier
                                    .size(width = 48.dp, height = 24.dp)
                                    .padding(0.dp),
                                waveformData = list,
                                progress = 1f,
                                passedColor = audioColor,
                                onDragEnd = {
                                    yOffset = 0.dp
                                    onPlay(false)
                                },
                                onValueChange = {  },
                                onDragStart = {  },
                                onDrag = {  },
                            )
                        }
                    } else {
                        // The audio icon, tinted with the status-aware audioColor and raised with
                        // zIndex above the title.
                        Icon(
                            painterResource(id = iconId),
                            contentDescription = null,
                            modifier = Modifier
                                .zIndex(2f)
                                .clickable(indication = null, interactionSource = remember { MutableInteractionSource() }) {
                                    // Clears any press offset, then asks for playback with
                                    // onPlay(true).
                                    yOffset = 0.dp

                                    onPlay(true)
                                }
                                .padding(end = if (title.isNullOrBlank()) 0.dp else 10.dp)
                                .size(24.dp),
                            tint = audioColor
                        )
                    }
                }

                // A null title renders nothing; a blank one still renders an empty TextTellMe.
                if (title != null) {
                    TextTellMe(
                        text = title,
                        color = TellMeTheme.colors.textTitle,
                        textAlign = TextAlign.Center,
                        style = TellMeTheme.typography.body2,
                    )
                }
            }
        }
    }
}

/**
 * Picture option: an image cropped to full width above a centered name, inside the same sinking
 * button with its ledge. It has no status or selection colors; selected is only forwarded to
 * onClick. The filter consumes every event, and every press sinks the button.
 */
@SuppressLint("ClickableViewAccessibility")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun OptionWithImage(
    selected: Boolean,
    optionName: String,
    @DrawableRes imageId: Int,
    onClick: (Boolean) -> Unit,
    buttonColor: ColorFilter? = null,
    modifier: Modifier = Modifier,
) {
    Box(
        modifier = modifier
            .fillMaxWidth(),
        contentAlignment = Alignment.TopStart
    ) {
        val borderStroke = TellMeTheme.size.borderOption
        val buttonElevation = TellMeTheme.size.shadowOption
        var topContainerSize by remember { mutableStateOf(IntSize.Zero)  }
        var yOffset by remember { mutableStateOf(0.dp) }
        val animatedYOffset by animateDpAsState(
            targetValue = yOffset,
            animationSpec = tween(durationMillis = 50),
            label = "buttonAnim"
        )

        // The fill and the border share bgContainer, and the ledge uses the same border color, so
        // it shows in the container color under the button.
        val bgContainerCurrent = TellMeTheme.colors.bgContainer
        val borderCurrent = TellMeTheme.colors.bgContainer

        // The ledge has the Button's measured size and sits buttonElevation lower, outside the
        // Box's measured height.
        Spacer(
            modifier = Modifier
                .width(with(LocalDensity.current) { topContainerSize.width.toDp() })
                .height(with(LocalDensity.current) { topContainerSize.height.toDp() })
                .offset(y = buttonElevation)
                .clip(shape = TellMeTheme.shapes.r12)
                .background(
                    color = borderCurrent,
                    shape = TellMeTheme.shapes.r12
                ),
        )

        // onClick passes the unchanged selected value; the release handling below calls
        // onClick(selected) in the same way.
        Button(
            onClick = { onClick(selected) },
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = animatedYOffset)
                .onGloballyPositioned { topContainerSize = it.size }
                .pointerInteropFilter {
                    when (it.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // There is no status gate here: every press sinks the button.
                            yOffset = buttonElevation
                        }
                        MotionEvent.ACTION_UP -> {
                            yOffset = 0.dp
                            // Integer bounds as in MultiOption: toInt truncates toward zero, so a
                            // release at x = -0.6 becomes 0 and still counts.
                            if (it.x.toInt() in 0..topContainerSize.width && it.y.toInt() in 0..topContainerSize.height) onClick(selected)
                        }
                        MotionEvent.ACTION_MOVE -> {
                            // Leaving the truncated bounds during a drag raises the button again.
                            if (it.x.toInt() !in (0..topContainerSize.width) ||
                                it.y.toInt() !in (0..topContainerSize.height)
                            ) {
                                yOffset = 0.dp
                            }
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            yOffset = 0.dp
                        }
                    }

                    // Always consuming keeps the whole gesture in this filter; nothing inside the
                    // button takes its own taps.
                    return@pointerInteropFilter true
                },
            shape = TellMeTheme.shapes.r12,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = bgContainerCurrent,
                disabledContainerColor = TellMeTheme.colors.bgBackground,
            ),
            border = BorderStroke(
                width = borderStroke,
                color = borderCurrent
            ),
            contentPadding = PaddingValues(
                horizontal = 12.dp,
                vertical = 18.dp
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                // optionName doubles as the image's content description. When buttonColor is
                // given, it recolors the image through a ColorFilter.
                Image(
                    painter = painterResource(id = imageId),
                    contentDescription = optionName,
                    modifier = Modifier
                        .padding(bottom = 3.dp)
                        .fillMaxWidth(),
                    contentScale = ContentScale.Crop,
                    colorFilter = buttonColor
                )

                // Uses Material Text rather than TextTellMe, with the same theme color and style
                // as the other option titles.
                Text(
                    text = optionName,
                    color = TellMeTheme.colors.textTitle,
                    textAlign = TextAlign.Center,
                    style = TellMeTheme.typography.body2,
                )
            }
        }
    }
}

/**
 * Compact chip with a single line of text that wraps its content instead of filling the width,
 * with onClick taking no argument. optionStatus only gates the press-down offset: a release inside
 * the bounds calls onClick whatever the status.
 */
@SuppressLint("ClickableViewAccessibility")
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AssessmentOption(
    selected: Boolean,
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    optionStatus: OptionStatus? = null,
) {
    // No fillMaxWidth here, unlike the other options, so the chip is as wide as its text plus
    // space6 horizontal padding on each side.
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        val borderStroke = TellMeTheme.size.borderOption
        val buttonElevation = TellMeTheme.size.shadowOption
        var topContainerSize by remember { mutableStateOf(IntSize.Zero)  }
        var yOffset by remember { mutableStateOf(0.dp) }
        val animatedYOffset by animateDpAsState(
            targetValue = yOffset,
            animationSpec = tween(durationMillis = 50),
            label = "buttonAnim"
        )

        var bgContainerCurrent = TellMeTheme.colors.bgContainer
        var borderCurrent = TellMeTheme.colors.bgContainer

        when (optionStatus) {
            OptionStatus.CORRECT -> {
                bgContainerCurrent = TellMeTheme.colors.bgContainer
                borderCurrent = TellMeTheme.colors.bgContainer
            }
            OptionStatus.INCORRECT -> {
                bgContainerCurrent = TellMeTheme.colors.bgContainer
                borderCurrent = TellMeTheme.colors.bgContainer
            }
            OptionStatus.WARNING -> {
                bgContainerCurrent = TellMeTheme.colors.bgContainer
                borderCurrent = TellMeTheme.colors.bgContainer
            }
            else -> Unit
        }

        Box(
            contentAlignment = Alignment.TopStart
        ) {
            Box(
                contentAlignment = Alignment.TopStart
            ) {
                // Ledge under the chip, sized from topContainerSize and painted bgContainer, so it
                // shows in the container color.
                Spacer(
                    modifier = Modifier
                        .width(with(LocalDensity.current) { topContainerSize.width.toDp() })
                        .height(with(LocalDensity.current) { topContainerSize.height.toDp() })
                        .offset(y = buttonElevation)
                        .clip(shape = TellMeTheme.shapes.r12)
                        .background(
                            color = borderCurrent,
                            shape = TellMeTheme.shapes.r12
                        ),
                )

                // The Button has no fillMaxWidth, so its measured size, and with it the ledge,
                // follows the text width.
                Button(
                    onClick = {
                        onClick()
                    },
                    modifier = Modifier
                        .offset(y = animatedYOffset)
                        .onGloballyPositioned { topContainerSize = it.size }
                        .pointerInteropFilter {
                            when (it.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    // Sinks the chip only when
                                    // optionStatus.isNotOptionStatusSeated is true.
                                    if (optionStatus.isNotOptionStatusSeated) {
                                        yOffset = buttonElevation
                                    }
                                }
                                MotionEvent.ACTION_UP -> {
                                    yOffset = 0.dp
                                    // Releases are checked against truncated integer bounds. On a
                                    // 200x48 px chip, an up at (199.7, 47.2) becomes (199, 47) and
                                    // calls onClick.
                                    if (it.x.toInt() in 0..topContainerSize.width && it.y.toInt() in 0..topContainerSize.height) onClick()
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    // A drag past the truncated bounds raises the chip, so
                                    // releasing there is not a tap.
                                    if (it.x.toInt() !in (0..topContainerSize.width) ||
                                        it.y.toInt() !in (0..topContainerSize.height)
                                    ) {
                                        yOffset = 0.dp
                                    }
                                }
                                MotionEvent.ACTION_CANCEL -> {
                                    yOffset = 0.dp
                                }
                            }

                            // Consuming every event keeps the gesture in this filter.
                            return@pointerInteropFilter true
                        },
                    shape = TellMeTheme.shapes.r12,
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = bgContainerCurrent,
                        disabledContainerColor = TellMeTheme.colors.bgBackground,
                    ),
                    border = BorderStroke(
                        width = borderStroke,
                        color = borderCurrent
                    ),
                    contentPadding = PaddingValues(
                        horizontal = TellMeTheme.spacing.space6,
                        vertical = TellMeTheme.spacing.space12
                    )
                ) {
                    // maxLines = 1 keeps the chip to one line; text wider than the space the
                    // parent allows is cut at the chip's edge.
                    Text(
                        text = text,
                        modifier = Modifier,
                        color = TellMeTheme.colors.textTitle,
                        maxLines = 1,
                        style = TellMeTheme.typography.body2,
                    )
                }
            }
        }
    }
}
