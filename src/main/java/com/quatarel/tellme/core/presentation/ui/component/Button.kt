/*
 * Builds the app's reusable Compose buttons and a few related controls, turning a ButtonState's
 * status into theme colors for a Material3 Button. The raised buttons put a stroke-colored Spacer
 * behind the Button and shift it down by a theme size. The Button's measured pixel size, captured
 * in onGloballyPositioned, sets the Spacer's size and bounds the touch tests. Raw MotionEvents
 * from pointerInteropFilter set a Dp offset, and a 50 ms animateDpAsState tween follows it: the
 * Button sinks onto its shadow on DOWN and rises on UP, CANCEL or a MOVE out of bounds.
 * isButtonEnable, where only DISABLE gives false, decides the shadow, the touch handling and the
 * enabled flag of the status-based buttons. The circle button instead draws two discs on a Canvas
 * and animates a float offset after each click.
 */
package com.quatarel.tellme.core.presentation.ui.component

import android.annotation.SuppressLint
import android.view.MotionEvent
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickableWithAnimation

// Label text for buttons, rendered on a single centered line.
@Composable
private fun ButtonTextProvider(
    text: String,
    color: Color,
    showUppercase: Boolean = true
) {
    // String.uppercase() is locale-invariant, so a label converts the same way on every device
    // locale.
    TextTellMe(text = if (showUppercase) text.uppercase() else text,
        color = color,
        style = TellMeTheme.typography.button2,
        modifier = Modifier,
        textAlign = TextAlign.Center,
        maxLines = 1)
}



// Lays out optional start icon, label, image and end icon in a row.
@Composable
private fun ButtonContentProvider(
    text: String? = null,
    textColor: Color,
    isUppercase: Boolean = true,
    leftIconId: Int? = null,
    rightIconId: Int? = null,
    leftIconColorFilter: ColorFilter? = null,
    rightIconColorFilter: ColorFilter? = null,
    leftIconSize: Int = 24,
    rightIconSize: Int = 24,
    spacedBy: Int = 2,
    image: Int? = null,
) {
    // spacedBy puts gaps only between children that are actually emitted. A label alone gets no
    // gap; an icon and a label get one gap of spacedBy dp, which is 2 dp by default.
    Row(
        horizontalArrangement = Arrangement.spacedBy(spacedBy.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        leftIconId?.let {
            // The icon has no content description, so screen readers skip it and only the label is
            // announced. A null tint keeps the drawable's own colors, because textColor styles only
            // the label.
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(leftIconSize.dp),
                colorFilter = leftIconColorFilter
            )
        }

        // The label is emitted only for non-null text. Its place between the icons fixes the order
        // as start icon, label, image, end icon.
        text?.let { ButtonTextProvider(text = it, color = textColor, showUppercase = isUppercase) }

        // image is a drawable id handed to CustomImage with ContentScale.Fit, so it scales to fit
        // without cropping.
        image?.let { CustomImage(resId = it, contentScale = ContentScale.Fit) }

        rightIconId?.let {
            // Treated the same as the start icon: no content description, and tinted only by its
            // own filter.
            Image(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier.size(rightIconSize.dp),
                colorFilter = rightIconColorFilter
            )
        }
    }
}

// Themed button with optional icons, a loading spinner, an animated shadow and touch handling.
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun ButtonTellMe(
    onClick: () -> Unit,
    state: ButtonState,
    modifier: Modifier = Modifier,
    backgroundColor: Color = TellMeTheme.colors.bgPrimary, // Button color
    strokeColor: Color = TellMeTheme.colors.strokeOnPrimary, // Button stroke color
    textColor: Color = TellMeTheme.colors.bgOnStatusColors, // Text color
    leftIconId: Int? = null,
    rightIconId: Int? = null,
    leftIconColorFilter: ColorFilter? = ColorFilter.tint(TellMeTheme.colors.bgOnStatusColors),
    rightIconColorFilter: ColorFilter? = ColorFilter.tint(TellMeTheme.colors.bgOnStatusColors),
    leftIconSize: Int = 24,
    rightIconSize: Int = 24,
    spacedBy: Int = 2, // Space between icon and text
    isUppercase: Boolean = true, // Text case (upper or lower)
    isLarge: Boolean = false, // true - size 56dp, false - size 48dp
    contentPadding: PaddingValues = ButtonDefaults.ContentPadding,
    isLoading: Boolean = false
) {
    // The Box stacks its children in order, so the Spacer emitted first is drawn behind the
    // Button. Both start at the Box's top-left, and only the Spacer's offset lets its lower edge
    // show below the Button.
    Box(modifier = modifier.fillMaxWidth()) {

        // One value serves as both the shadow's downward offset and the press depth handed to
        // handleTouch. A fully pressed button therefore lands exactly over the shadow and hides
        // it.
        val shadowButton = TellMeTheme.size.shadowButton

        // Holds the Button's measured size in pixels. It is IntSize.Zero until the first layout,
        // so on the first frame the shadow Spacer is 0×0. The Spacer appears once the measured
        // value is written and the composition that read it recomposes.
        val sizeState = remember { mutableStateOf(IntSize.Zero) }
        // Target vertical offset of the Button: 0.dp at rest and shadowButton while pressed.
        // handleTouch writes it, and the animation below follows.
        val offsetState = remember { mutableStateOf(0.dp) }

        // Each new target starts a 50 ms tween from the current animated value. A quick tap that
        // sets and clears the target mid-flight therefore reverses smoothly instead of jumping.
        val animateDpOffsetState = animateDpAsState(
            targetValue = offsetState.value,
            animationSpec = tween(50),
            label = "buttonAnim"
        )

        // Initialize states
        var mutableTextColor = textColor // Text color
        // These vals must be definitely assigned, so every ButtonStatus needs a branch in the when
        // below that sets both of them.
        val mutableBgColor: Color // Button color
        val mutableStrokeColor: Color // Button stroke color

        when(state.buttonStatus) {
            // DISABLE only greys the label; the icon filters are left alone. The Button is
            // disabled and the shadow Spacer is skipped, so disabledContainerColor is what
            // appears, not mutableBgColor.
            ButtonStatus.DISABLE -> {
                mutableTextColor = TellMeTheme.colors.strokeSurfaceSelectStroke
                mutableBgColor = backgroundColor
                mutableStrokeColor = strokeColor
            }

            // ENABLE passes the caller's background and stroke colors through, and textColor stays
            // as given.
            ButtonStatus.ENABLE -> {
                mutableBgColor = backgroundColor
                mutableStrokeColor = strokeColor
            }

            // The status branches ignore backgroundColor, strokeColor and textColor and use fixed
            // theme colors. A WARNING, SUCCESS or ERROR button cannot be restyled through those
            // parameters.
            ButtonStatus.WARNING -> {
                mutableBgColor = TellMeTheme.colors.bgWarning
                mutableStrokeColor = TellMeTheme.colors.strokeWarningButton
                mutableTextColor = TellMeTheme.colors.bgOnStatusColors
            }

            ButtonStatus.SUCCESS -> {
                mutableBgColor = TellMeTheme.colors.bgSuccess
                mutableStrokeColor = TellMeTheme.colors.strokeSuccessButton
                mutableTextColor = TellMeTheme.colors.bgOnStatusColors
            }

            ButtonStatus.ERROR -> {
                mutableBgColor = TellMeTheme.colors.bgError
                mutableStrokeColor = TellMeTheme.colors.strokeErrorButton
                mutableTextColor = TellMeTheme.colors.bgOnStatusColors
            }
        }

        // Add button border using Spacer, if the button is enabled
        if (isButtonEnable(state.buttonStatus)) {
            // Widget size in MutableState<IntSize>
            val buttonSize = sizeState.value.let {
                // Converts the measured pixels to Dp with the current density, because width and
                // height take Dp. For example, 720×144 px at density 3 becomes 240×48 dp, matching
                // a 48 dp Button.
                DpSize(
                    width = LocalDensity.current.run { it.width.toDp() },
                    height = LocalDensity.current.run { it.height.toDp() }
                )
            }

            // Order matters here. Size comes first; offset then moves the drawing down by
            // shadowButton without changing layout; clip and background then paint the rounded
            // slab that peeks out below the Button.
            Spacer(
                modifier = Modifier
                    .width(buttonSize.width)
                    .height(buttonSize.height)
                    .offset(y = shadowButton) // Border placement under the button
                    .clip(shape = TellMeTheme.shapes.r12)
                    .background(color = mutableStrokeColor, shape = TellMeTheme.shapes.r12)
            )
        }

        // The height is fixed at 56 or 48 dp whatever contentPadding is. The caller's modifier is
        // on the outer Box, not on this Button.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .height(if (isLarge) 56.dp else 48.dp) // 48dp is the default size
                .offset(y = animateDpOffsetState.value) // Button move animation
                .onGloballyPositioned { sizeState.value = it.size } // Save button size
                .pointerInteropFilter {
                    // offsetState is passed as radiusState and shadowButton as pressedRadius. A
                    // DOWN therefore targets the shadow depth, and UP, CANCEL or a MOVE out of
                    // bounds target 0.dp. The returned Boolean tells pointerInteropFilter whether
                    // the event was handled.
                    handleTouch(
                        state,
                        shadowButton,
                        onClick,
                        offsetState,
                        sizeState,
                        it
                    )
                },
            enabled = isButtonEnable(state.buttonStatus), // Enable the button in case it's not disabled
            shape = TellMeTheme.shapes.r12, // Button corner radius
            colors = ButtonDefaults
                .buttonColors() // Default color
                .copy(
                    containerColor = mutableBgColor,
                    disabledContainerColor = TellMeTheme.colors.bgSurfaceSelected // Button background color for native "false" state
                ),
            contentPadding = contentPadding
        ) {
            // isLoading only swaps the content for a spinner. enabled still follows the status, so
            // a loading button can still be pressed.
            if (isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier.size(size = 30.dp),
                    color = TellMeTheme.colors.strokeSurfaceSelectStroke,
                    strokeWidth = 3.dp
                )
            } else {

                // The label uses the status-adjusted mutableTextColor. image is not forwarded, so
                // this button never shows CustomImage content.
                ButtonContentProvider(
                    text = state.text,
                    textColor = mutableTextColor,
                    isUppercase = isUppercase,
                    leftIconId = leftIconId,
                    rightIconId = rightIconId,
                    leftIconColorFilter = leftIconColorFilter,
                    rightIconColorFilter = rightIconColorFilter,
                    leftIconSize = leftIconSize,
                    rightIconSize = rightIconSize,
                    spacedBy = spacedBy
                )
            }
        }
    }
}

/**
 * Overload for arbitrary content. It has the same shadow and sink effect, but with inline touch
 * handling on its own remembered state, fixed 16 by 14 dp padding and no height modifier, so the
 * content sets the height.
 */
@OptIn(ExperimentalComposeUiApi::class)
@SuppressLint("ClickableViewAccessibility")
@Composable
fun ButtonTellMe(
    enabled: Boolean = true,
    onClick: () -> Unit,
    state: ButtonState,
    modifier: Modifier = Modifier,
    bgColor: Color = TellMeTheme.colors.bgPrimary,
    strokeColor: Color = TellMeTheme.colors.strokeOnPrimary,
    selected: Boolean = false,
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier.fillMaxWidth(),
    ) {
        TellMeTheme.size.borderOption
        // shadowOption, not shadowButton, sets both the shadow offset and the press depth in this
        // overload.
        val shadow = TellMeTheme.size.shadowOption
        // btnSize is read during composition to size the Spacer, so each new measurement
        // recomposes the shadow to match.
        var btnSize by remember { mutableStateOf(IntSize.Zero) }
        var btnShadowHeight by remember { mutableStateOf(0.dp) }
        // Follows btnShadowHeight with the same 50 ms tween. The positional arguments are the
        // target, the animation spec and the label.
        val btnHeightDp by animateDpAsState(btnShadowHeight, animationSpec = tween(50), "buttonAnim")

        // No text color is derived here, unlike the other overload; the caller's content picks its
        // own colors.
        val shadowColor: Color
        val containerColor: Color
        when (state.buttonStatus) {
            ButtonStatus.DISABLE -> {
                shadowColor = TellMeTheme.colors.strokeSurfaceSelectStroke
                containerColor = TellMeTheme.colors.bgError
            }

            ButtonStatus.ENABLE -> {
                containerColor = bgColor
                shadowColor = strokeColor
            }

            ButtonStatus.WARNING -> {
                containerColor = TellMeTheme.colors.bgWarning
                shadowColor = TellMeTheme.colors.strokeWarningButton
            }

            ButtonStatus.SUCCESS -> {
                containerColor = TellMeTheme.colors.bgSuccess
                shadowColor = TellMeTheme.colors.strokeSuccessButton
            }

            ButtonStatus.ERROR -> {
                containerColor = TellMeTheme.colors.bgError
                shadowColor = TellMeTheme.colors.strokeErrorButton
            }
        }

        if (isButtonEnable(state.buttonStatus)) {
            // Shadow below the button, sized to the measured button
            Spacer(
                modifier = Modifier
                    .width(with(LocalDensity.current) {
                        // toDp divides pixels by the density; for example, 900 px at density 3
                        // gives 300 dp.
                        btnSize.width.toDp()
                    })
                    .height(with(LocalDensity.current) {
                        btnSize.height.toDp()
                    })
                    .offset(y = shadow)
                    .clip(TellMeTheme.shapes.r12)
                    .background(shadowColor, shape = TellMeTheme.shapes.r12)
            )
        }
        Button(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = btnHeightDp)
                .onGloballyPositioned {
                    // The size is kept in pixels because MotionEvent coordinates are also pixels,
                    // relative to this element's top-left.
                    btnSize = it.size
                }
                .pointerInteropFilter {
                    // Press feedback: the button sinks onto its shadow while pressed
                    if (!isButtonEnable(state.buttonStatus)) return@pointerInteropFilter false
                    when (it.action) {
                        // DOWN targets a sink equal to the shadow offset, so the button comes to
                        // rest over its shadow.
                        MotionEvent.ACTION_DOWN -> btnShadowHeight = shadow
                        MotionEvent.ACTION_UP -> {
                            btnShadowHeight = 0.dp
                            // Coordinates are truncated toward zero and tested against inclusive
                            // ranges. With a 300 px wide button, x = 300 and x = 300.9 both count
                            // as inside, 301 does not, and x = -0.5 truncates to 0 and counts as
                            // inside.
                            if (it.x.toInt() in 0..btnSize.width && it.y.toInt() in 0..btnSize.height) onClick()
                        }

                        MotionEvent.ACTION_MOVE -> {
                            // Leaving the bounds only raises the button. Nothing re-sinks it if
                            // the finger comes back, yet an UP back inside the bounds still passes
                            // the check above and clicks.
                            if (it.x.toInt() !in 0..btnSize.width || it.y.toInt() !in 0..btnSize.height) {
                                btnShadowHeight = 0.dp
                            }
                        }

                        // CANCEL, which arrives for example when a parent takes over the gesture,
                        // raises the button without a click.
                        MotionEvent.ACTION_CANCEL -> btnShadowHeight = 0.dp
                    }
                    // Returning true consumes every event of an enabled button, so the click is
                    // fired from ACTION_UP above.
                    true
                },
            onClick = {
                if (state.buttonStatus != ButtonStatus.DISABLE) onClick()
            },
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
            enabled = isButtonEnable(state.buttonStatus),
            shape = TellMeTheme.shapes.r12,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = containerColor,
                disabledContainerColor = TellMeTheme.colors.bgSurfaceSelected,
            ),
            content = {
                content()
            }
        )
    }
}

// ——— Press state helpers ————————————————————————————————————————————————————

private fun readSize(state: MutableState<IntSize>): IntSize = state.value

/**
 * Writes through to the shared MutableState, so any composition that read its value is
 * invalidated.
 */
private fun writeSize(state: MutableState<IntSize>, size: IntSize) {
    state.value = size
}

/**
 * Reads the Dp that handleTouch's caller passes as radiusState; for ButtonTellMe, that is the
 * Button's target vertical offset.
 */
private fun readRadius(state: MutableState<Dp>): Dp = state.value

private fun writeRadius(state: MutableState<Dp>, radius: Dp) {
    state.value = radius
}

/**
 * Turns one MotionEvent into writes of the press Dp and, on a release inside the measured bounds,
 * a call to onPress. Bounds come from sizeState, so before the first layout they are 0×0, and only
 * a release at (0, 0) counts as inside.
 */
private fun handleTouch(
    state: ButtonState,
    pressedRadius: Dp,
    onPress: () -> Unit,
    radiusState: MutableState<Dp>,
    sizeState: MutableState<IntSize>,
    event: MotionEvent,
): Boolean {
    // A disabled button neither sinks nor clicks; its events are left to the disabled Button.
    if (!isButtonEnable(state.buttonStatus)) return false
    // event.action is compared whole. Multi-touch actions such as ACTION_POINTER_DOWN match none
    // of the four branches and change nothing.
    when (event.action) {
        MotionEvent.ACTION_DOWN -> {
            writeRadius(radiusState, pressedRadius)
        }

        MotionEvent.ACTION_UP -> {
            // The reset happens whether or not the release is inside, so dragging out and
            // releasing leaves the button at rest without a click.
            writeRadius(radiusState, 0.dp)
            // onPress fires only on an UP inside the bounds, the same test as MOVE's.
            if (event.x.toInt() in 0..readSize(sizeState).width && event.y.toInt() in 0..readSize(sizeState).height) onPress()
        }

        MotionEvent.ACTION_MOVE -> {
            // Each axis reads the latest measured size. For example, with width 300 and x = -1,
            // insideX is false and the button is raised.
            val insideX = event.x.toInt() in 0..readSize(sizeState).width
            val insideY = event.y.toInt() in 0..readSize(sizeState).height
            if (!insideX || !insideY) {
                writeRadius(radiusState, 0.dp)
            }
        }

        MotionEvent.ACTION_CANCEL -> {
            writeRadius(radiusState, 0.dp)
        }

        else -> Unit
    }
    return true
}

// ——— Border button ——————————————————————————————————————————————————————————

/** Outlined/bordered button. */
@Composable
fun BorderButton(
    onClick: () -> Unit,
    state: ButtonState,
    modifier: Modifier = Modifier,
    textColor: Color = TellMeTheme.colors.textTitle,
    containerColor: Color = TellMeTheme.colors.transparent,
    strokeColor: Color = TellMeTheme.colors.strokeSurfaceSelectStroke,
    @DrawableRes leftIconId: Int? = null,
    @DrawableRes rightIconId: Int? = null,
    leftIconColorFilter: ColorFilter? = null,
    rightIconColorFilter: ColorFilter? = null,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = TellMeTheme.spacing.space16,
        vertical = TellMeTheme.spacing.space12,
    ),
    isUppercase: Boolean = true,
    isLarge: Boolean = false,
    isLoading: Boolean = false,
) {
    // Destructures a Pair of label color and border color. Outside ENABLE both take the same
    // status color, so a WARNING button's label and outline match.
    val (currentTextColor, borderColor) = when (state.buttonStatus) {
        // DISABLE greys both the label and the outline. Because enabled is false, the container
        // uses the default disabledContainerColor, not containerColor.
        ButtonStatus.DISABLE -> TellMeTheme.colors.strokeSurfaceSelectStroke to TellMeTheme.colors.strokeSurfaceSelectStroke
        ButtonStatus.ENABLE -> textColor to strokeColor
        ButtonStatus.WARNING -> TellMeTheme.colors.bgWarning to TellMeTheme.colors.bgWarning
        ButtonStatus.SUCCESS -> TellMeTheme.colors.bgSuccess to TellMeTheme.colors.bgSuccess
        ButtonStatus.ERROR -> TellMeTheme.colors.bgError to TellMeTheme.colors.bgError
    }

    val size = if (isLarge) 56.dp else 48.dp
    // The caller's modifier is appended with then, after fillMaxWidth and height, whereas the
    // other buttons put it first. There is no shadow, touch filter or press offset; the outline
    // comes from Button's border.
    Button(
        onClick = { onClick() },
        modifier = Modifier
            .fillMaxWidth()
            .height(size)
            .then(modifier),
        enabled = isButtonEnable(state.buttonStatus),
        shape = TellMeTheme.shapes.r12,
        colors = ButtonDefaults.buttonColors().copy(containerColor = containerColor),
        border = BorderStroke(1.dp, borderColor),
        contentPadding = contentPadding,
    ) {
        // The spinner takes the status label color, so a loading WARNING button spins in
        // bgWarning.
        if (isLoading) {
            CircularProgressIndicator(
                modifier = Modifier.size(30.dp),
                color = currentTextColor,
                strokeWidth = 3.dp,
            )
        } else {
            // Icon sizes and spacing fall back to ButtonContentProvider's defaults of 24 dp and 2
            // dp.
            ButtonContentProvider(
                text = state.text,
                textColor = currentTextColor,
                isUppercase = isUppercase,
                leftIconId = leftIconId,
                rightIconId = rightIconId,
                leftIconColorFilter = leftIconColorFilter,
                rightIconColorFilter = rightIconColorFilter,
            )
        }
    }
}

// Full-width transparent button whose label is supplied by ButtonContentProvider.
@Composable
fun GhostButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = TellMeTheme.colors.textTitle,
    leftIconId: Int? = null,
    rightIconId: Int? = null,
    isUppercase: Boolean = true,
    isLarge: Boolean = false
) {
    // Takes a plain String rather than a ButtonState, so there are no status colors and the Button
    // is always enabled. The caller's modifier comes first, then full width and the 56 or 48 dp
    // height.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(if (isLarge) 56.dp else 48.dp),
        shape = TellMeTheme.shapes.r12,
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = TellMeTheme.colors.transparent
        ),
        contentPadding = PaddingValues(
            horizontal = TellMeTheme.spacing.space16,
            vertical = TellMeTheme.spacing.space12
        )
    ) {
        // No color filters are forwarded, so the icons draw in their own colors.
        ButtonContentProvider(
            text = text,
            textColor = textColor,
            isUppercase = isUppercase,
            leftIconId = leftIconId,
            rightIconId = rightIconId
        )
    }
}

/**
 * A square 44 dp icon button. When selected, it gets the raised shadow and the sink on press;
 * otherwise it is a flat Material Button with a 1 dp border.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun IconButtonTellMe(
    onClick: () -> Unit,
    iconId: Int,
    modifier: Modifier = Modifier,
    bgColor: Color = TellMeTheme.colors.bgPrimary,
    strokeColor: Color = TellMeTheme.colors.strokeOnPrimary,
    iconTintColor: Color? = TellMeTheme.colors.bgOnStatusColors,
    selected: Boolean = true,
) {
    // One value sets both the shadow offset and the press depth, as in ButtonTellMe.
    val shadowOffset = TellMeTheme.size.shadowButton
    // Measured from the shadow Spacer, which is the same 44 dp square as the Button, so its pixel
    // size serves as the Button's touch bounds. It stays IntSize.Zero until a selected layout has
    // happened.
    var buttonSize by remember { mutableStateOf(IntSize.Zero) }
    var pressOffset by remember { mutableStateOf(0.dp) }
    // The target falls to 0.dp whenever selected is false. Deselecting mid-press therefore brings
    // the button back up even if pressOffset still holds the shadow depth.
    val animatedOffset by animateDpAsState(
        targetValue = if (selected) pressOffset else 0.dp,
        animationSpec = tween(50),
        label = "iconButtonAnim"
    )

    Box(
        modifier = modifier
    ) {
        if (selected) {
            // Shadow below the button, shown when it is not pressed
            Spacer(
                modifier = Modifier
                    .width(44.dp)
                    .height(44.dp)
                    .offset(y = shadowOffset)
                    .onGloballyPositioned { buttonSize = it.size }
                    .clip(TellMeTheme.shapes.r12)
                    .background(strokeColor, TellMeTheme.shapes.r12)
            )
        }

        // The Button and the Spacer both start at the Box's top-left, so the Spacer's offset
        // leaves a band of shadowOffset visible below the Button.
        Button(
            onClick = onClick,
            modifier = Modifier
                .size(44.dp)
                .offset(y = animatedOffset)
                .then(
                    if (selected) {
                        // The touch filter is installed only while selected, so press tracking and
                        // the bounds-checked click apply only in that mode.
                        Modifier.pointerInteropFilter(
                            onTouchEvent = {
                                when (it.action) {
                                    android.view.MotionEvent.ACTION_DOWN -> pressOffset =
                                        shadowOffset

                                    android.view.MotionEvent.ACTION_UP -> {
                                        pressOffset = 0.dp
                                        // The offset is cleared before onClick so the button rises
                                        // even if onClick changes state. A release outside the
                                        // button is no click.
                                        if (it.x.toInt() in 0..buttonSize.width && it.y.toInt() in 0..buttonSize.height) onClick()
                                    }

                                    // This is the same inclusive bounds rule as the range test on
                                    // UP, written as explicit comparisons.
                                    android.view.MotionEvent.ACTION_MOVE -> {
                                        val x = it.x.toInt()
                                        val y = it.y.toInt()
                                        // Release the press once the finger leaves the button
                                        if (x < 0 || x > buttonSize.width || y < 0 || y > buttonSize.height) {
                                            pressOffset = 0.dp
                                        }
                                    }

                                    android.view.MotionEvent.ACTION_CANCEL -> pressOffset = 0.dp
                                }
                                true
                            }
                        )
                    } else {
                        Modifier
                    }
                ),
            shape = TellMeTheme.shapes.r12,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = bgColor,
                disabledContainerColor = TellMeTheme.colors.bgSurfaceSelected
            ),
            border = BorderStroke(1.dp, strokeColor),
            contentPadding = PaddingValues(
                horizontal = TellMeTheme.spacing.space4,
                vertical = TellMeTheme.spacing.space4
            )
        ) {
            // The icon is drawn at 24 dp inside 4 dp padding. A null iconTintColor gives a null
            // filter, so the drawable keeps its own colors.
            val iconPainter = painterResource(id = iconId)
            Image(
                painter = iconPainter,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = iconTintColor?.let { ColorFilter.tint(it) }
            )
        }
    }
}

/**
 * A bordered row in which the title takes all free width through weight(1f), with a Switch at the
 * end.
 */
@Composable
fun ToggleButtonTellMe(
    title: String,
    isChecked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    // Local switch state, seeded once from the initial value
    var checkedState by remember { mutableStateOf(isChecked) }

    // Padding comes before border and clip in the chain, so the 16 dp vertical padding sits
    // outside the outlined box. The row's content is then clipped to the rounded shape.
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(vertical = TellMeTheme.spacing.space16)
            .border(
                1.dp,
                TellMeTheme.colors.strokeOnBackgroundStroke,
                shape = TellMeTheme.shapes.r12
            )
            .clip(TellMeTheme.shapes.r12)
    ) {
        Text(
            text = title,
            modifier = Modifier.weight(1f)
                .padding(
                    horizontal = TellMeTheme.spacing.space16,
                    vertical = TellMeTheme.spacing.space12
                ),
            style = TellMeTheme.typography.body2,
            color = TellMeTheme.colors.textTitle
        )
        // The Switch shows checkedState, and the local value is set before the callback, so it
        // flips even if the parent ignores the change. An empty but non-null thumbContent makes
        // Material3 draw the unchecked thumb at the checked size.
        Switch(
            checked = checkedState,
            onCheckedChange = { isChecked ->
                checkedState = isChecked
                onCheckedChange(isChecked) // Notify the parent about the change
            },
            modifier = Modifier
                .padding(horizontal = TellMeTheme.spacing.space16, vertical = TellMeTheme.spacing.space4),
            thumbContent = { },
            colors = SwitchDefaults.colors(
                checkedThumbColor = TellMeTheme.colors.iconWhite,
                checkedTrackColor = TellMeTheme.colors.bgPrimary,
                checkedBorderColor = TellMeTheme.colors.bgPrimary,

                uncheckedThumbColor = TellMeTheme.colors.iconWhite,
                uncheckedTrackColor = TellMeTheme.colors.bgContainer2,
                uncheckedBorderColor = TellMeTheme.colors.bgContainer2,
            )
        )
    }
}

/**
 * Wraps the toggle in TellMeTheme, because the component reads its colors, spacing, shapes and
 * typography from TellMeTheme.
 */
@DefaultPreview
@Composable
fun ToggleButtonTellMePreview() {
    TellMeTheme {
        ToggleButtonTellMe(
            title = "Private account",
            isChecked = false, // Default is off
            onCheckedChange = { }
        )
    }
}

/**
 * Only DISABLE is non-interactive; WARNING, SUCCESS and ERROR all count as enabled. The
 * status-based buttons use this for their shadows, touch handling and enabled flags.
 */
fun isButtonEnable(buttonStatus: ButtonStatus) = when (buttonStatus) {
    ButtonStatus.DISABLE -> false
    else -> true
}

// Draws an icon, a title and a description inside a shadowed, rounded surface.
@Composable
fun InfoPanelWithGreenShadow(
    modifier: Modifier = Modifier,
    icon: ImageVector,
    title: String,
    description: String,
    shadowColor: Color,
    elevation: Dp = 24.dp,
    shadowAlpha: Float = 0.05f,
    backgroundColor: Color = TellMeTheme.colors.transparent,
    contentPadding: PaddingValues = PaddingValues(16.dp),
    iconTint: Color = TellMeTheme.colors.iconGreen,
    cornerRadius: Dp = 8.dp
) {
    // One shape instance is shared by the shadow, the background and the Surface, so all three
    // follow the same cornerRadius.
    val shapeShape = RoundedCornerShape(cornerRadius)

    // Both shadow colors are shadowColor at shadowAlpha, 0.05 by default, giving a faint tinted
    // glow at the default 24 dp elevation.
    Surface(
        modifier = modifier
            .shadow(
                elevation = elevation,
                shape = shapeShape,
                ambientColor = shadowColor.copy(alpha = shadowAlpha),
                spotColor = shadowColor.copy(alpha = shadowAlpha)
            )
            .background(color = backgroundColor, shape = shapeShape),
        shape = shapeShape,
    ) {
        Column(
            modifier = Modifier.padding(contentPadding),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The icon's content description is the title, so a screen reader announces the title
            // for the icon as well as for the text below it.
            Icon(
                imageVector = icon,
                contentDescription = title,
                modifier = Modifier.size(24.dp),
                tint = iconTint
            )

            Text(
                text = title,
                style = TellMeTheme.typography.header6,
                color = TellMeTheme.colors.textOnPrimary
            )

            // The description is dimmed to 70 % alpha and capped at two lines, ending in an
            // ellipsis when it runs longer.
            Text(
                text = description,
                style = TellMeTheme.typography.body2,
                color = TellMeTheme.colors.textOnPrimary.copy(alpha = 0.7f),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

// The ThreeDCircleButton composable draws a clickable circle with a 3D tilt and an animated
// vertical offset around its content.
@Composable
fun ThreeDCircleButton(
    modifier: Modifier = Modifier,
    onClick: (Int) -> Unit,
    backgroundColor: Color = TellMeTheme.colors.bgPrimary,
    strokeColor: Color = TellMeTheme.colors.strokeOnPrimary,
    buttonState: ButtonState,
    isHighlighted: Boolean = false,
    sizeModifier: Modifier = Modifier.size(width = 80.dp, height = 87.dp),
    extraModifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Read during composition because the click callback runs outside it, where a CompositionLocal
    // cannot be read.
    val feedback = LocalHapticFeedback.current
    // Press offset in pixels for the Canvas: 0 at rest and 8 at the deepest point of the press.
    val offsetY = remember { Animatable(0f) }
    // Nothing in this function changes the two tilts, so they stay at 30° around X and 7° around
    // Z, applied in the graphics layer.
    val rotationXAnimatable = remember { Animatable(30f) }
    val rotationZAnimatable = remember { Animatable(7f) }
    Box(modifier = modifier) {
        // The two animateTo calls run one after the other, because each suspends until it
        // finishes: 60 ms down to 8, then a spring with damping 0.75 and stiffness 200 back to 0.
        // A damping below 1 lets the spring overshoot slightly before it settles.
        Box(
            modifier = sizeModifier
                .clip(CircleShape)
                .noRippleClickableWithAnimation(
                    onClick = { onCircleButtonClick(onClick, buttonState, feedback) },
                    onAnimationStart = {
                        // Press down quickly, then spring back to rest
                        offsetY.animateTo(8f, tween(60))
                        offsetY.animateTo(0f, spring(0.75f, 200f))
                    }
                )
                .graphicsLayer {
                    // Read inside the graphicsLayer block, so a change to these values updates the
                    // layer without recomposing.
                    rotationX = rotationXAnimatable.value
                    rotationZ = rotationZAnimatable.value
                }
        ) {
            // The Canvas fills the tilted box, so both discs tilt with it. drawCircleButton reads
            // offsetY.value during draw, which redraws the Canvas on each animation frame.
            Canvas(modifier = Modifier.matchParentSize()) {
                drawCircleButton(
                    isHighlighted = isHighlighted,
                    strokeColor = strokeColor,
                    backgroundColor = backgroundColor,
                    offsetY = offsetY,
                    drawScope = this
                )
            }
        }
        // This sibling Box sits outside the tilted layer, so the content stays flat. It reads
        // offsetY.value during composition, so it recomposes each frame and moves down by the same
        // number in dp.
        Box(modifier = Modifier.matchParentSize().offset(y = offsetY.value.dp), contentAlignment = Alignment.Center) {
            content()
        }
    }
}

// Gives the press a haptic tick, then reports the button's id.
private fun onCircleButtonClick(onClick: (Int) -> Unit, buttonState: ButtonState, feedback: HapticFeedback) {
    // The haptic tick is sent before onClick, so the press is felt before the callback's work
    // runs.
    feedback.performHapticFeedback(HapticFeedbackType.LongPress)
    // Reports the id held by buttonState, which lets several circle buttons share one handler.
    onClick(buttonState.id)
}

// The stroke-coloured circle stays at the bottom as the button's side; the face circle sits 8 px
// above it and sinks by the press offset, meeting it at 8f. A highlighted face has a white rim.
private fun drawCircleButton(
    isHighlighted: Boolean,
    strokeColor: Color,
    backgroundColor: Color,
    offsetY: Animatable<Float, AnimationVector1D>,
    drawScope: DrawScope
) = with(drawScope) {
    // Both discs use half the canvas width as their radius, so the height beyond the width is the
    // room the face needs above the side.
    val radius = size.width / 2f
    drawCircle(strokeColor, radius, Offset(radius, size.height - radius))
    // For a 160×174 px canvas, the radius is 80 and the side's centre y is 94. The face's centre y
    // is 86 at rest and 94 once offsetY reaches 8, where it covers the side exactly.
    val face = Offset(radius, size.height - radius - 8f + offsetY.value)
    drawCircle(backgroundColor, radius, face)
    // A 4 px stroke centred on radius − 2 covers radius − 4 to radius, so the white rim lies just
    // inside the face's edge.
    if (isHighlighted) drawCircle(Color.White, radius - 2f, face, style = Stroke(width = 4f))
}

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}
