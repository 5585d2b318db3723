/*
 * Builds the app's themed Compose input widgets: text fields, a pressable option button, a
 * selector row and a compact centred field. The text fields all work the same way. The caller owns
 * a TextFieldState, and the widget reads its value and errorMessage. Typed text goes only to
 * onValueChange, so the field shows new text only after the caller writes it back into the state.
 * Each field keeps its own focus flag in remembered state, and three things follow from it and
 * from errorMessage: the border colour, the label size and the helper line underneath.
 */
package com.quatarel.tellme.core.presentation.ui.component

import android.view.MotionEvent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.extension.isNotNull
import com.quatarel.tellme.core.presentation.util.extension.isNull

/**
 * Wraps content in a Box with imePadding, so the content is padded by the height of the on-screen
 * keyboard while it is shown and not covered by it.
 */
@Composable
fun KeyboardAware(
    content: @Composable () -> Unit,
) {
    Box(
        modifier = Modifier
            .imePadding()
    ) {
        content()
    }
}

/**
 * General-purpose themed text field. The default colors make the container and indicator
 * transparent in every state, so the rounded border drawn here is the only outline. The label acts
 * as the placeholder: it is large while the field is empty and unfocused, and shrinks to overline
 * size otherwise. Callers that override colors without transparent containers will see Material's
 * own fill behind that border.
 */
@Composable
fun TextFieldTellMe(
    textFieldState: TextFieldState,
    placeholder: String,
    onValueChange: (String) -> Unit,
    supportingText: String = "",
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    borderWidth: Dp = 1.5.dp,
    textStyle: TextStyle = TellMeTheme.typography.label2,
    colors: TextFieldColors = TextFieldDefaults.colors(
        focusedTextColor = TellMeTheme.colors.textTitle,
        unfocusedTextColor = TellMeTheme.colors.textTitle,
        disabledTextColor = TellMeTheme.colors.textTitle,
        errorTextColor = TellMeTheme.colors.textTitle,
        focusedContainerColor = Color.Transparent,
        unfocusedContainerColor = Color.Transparent,
        disabledContainerColor = Color.Transparent,
        errorContainerColor = Color.Transparent,
        focusedIndicatorColor = Color.Transparent,
        unfocusedIndicatorColor = Color.Transparent,
        disabledIndicatorColor = Color.Transparent,
        errorIndicatorColor = Color.Transparent
    ),
    hintTextColor: Color = TellMeTheme.colors.textSubtitle2,
    enabled: Boolean = true
) {

    // Set from the Column's onFocusChanged callback. It drives both the border colour and the
    // label style, so a change in focus recomposes both.
    var isFocused by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { f ->
                isFocused = f.isFocused
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // An error takes precedence over focus. For example, a focused field whose errorMessage is
        // "Invalid" gets strokeFalseContainer, not bgPrimary. With no error, a focused field gets
        // bgPrimary and an unfocused one gets strokeOnBackgroundStroke.
        val borderColor =
            if (textFieldState.errorMessage != null) TellMeTheme.colors.strokeFalseContainer
            else if (isFocused) TellMeTheme.colors.bgPrimary
            else TellMeTheme.colors.strokeOnBackgroundStroke

        // readOnly is fixed to false, so disabling input is done only through enabled. The hint
        // colour switches to the error stroke whenever errorMessage is set, and otherwise uses the
        // caller's hintTextColor. The clip after the border keeps the field's own drawing inside
        // the same r12 shape the border outlines.
        TextField(
            value = textFieldState.value,
            onValueChange = onValueChange,
            enabled = enabled,
            readOnly = false,
            textStyle = textStyle,
            label = {
                val colorHint =
                    if (textFieldState.errorMessage.isNotNull()) TellMeTheme.colors.strokeFalseContainer
                    else hintTextColor

                val styleHint =
                    if (!isFocused && textFieldState.value.isEmpty()) TellMeTheme.typography.body1
                    else TellMeTheme.typography.overLine

                TextTellMe(text = placeholder, color = colorHint, style = styleHint)
            },
            modifier = Modifier
                .fillMaxWidth()
                .border(borderWidth, borderColor, TellMeTheme.shapes.r12)
                .clip(TellMeTheme.shapes.r12),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            colors = colors
        )

        // This line is composed even when errorMessage is null and supportingText is empty, so the
        // space under the field is already taken and the layout does not jump when an error
        // appears. When an error is present, its text replaces supportingText and the line turns
        // bgError.
        TextTellMe(
            text = textFieldState.errorMessage ?: supportingText,
            modifier = Modifier
                .padding(start = 11.dp, top = 3.dp),
            color = if (textFieldState.errorMessage.isNull())
                TellMeTheme.colors.textSubtitle2
            else TellMeTheme.colors.bgError,
            style = TellMeTheme.typography.label5
        )
    }
}

/**
 * Password variant of TextFieldTellMe. The field and an eye icon sit in one bordered Row, and a
 * local passwordVisible flag chooses between masked and plain rendering. Unlike TextFieldTellMe,
 * the colours, border width and hint colour are fixed here and are not parameters. The default
 * keyboard type is Password.
 */
@Composable
fun PassTextFieldTellMe(
    textFieldState: TextFieldState,
    placeholder: String,
    onValueChange: (String) -> Unit,
    supportingText: String = "",
    textStyle: TextStyle = TellMeTheme.typography.label2,
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Password),
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {

    var isFocused by remember {
        mutableStateOf(false)
    }

    // Kept with remember and owned by this composable, so the caller cannot set it. It starts
    // masked every time the composable enters composition.
    var passwordVisible by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { f ->
                isFocused = f.isFocused
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val borderColor =
            if (textFieldState.errorMessage != null) TellMeTheme.colors.strokeFalseContainer
            else if (isFocused) TellMeTheme.colors.bgPrimary
            else TellMeTheme.colors.strokeOnBackgroundStroke

        // The border is drawn on the Row rather than on the TextField, so the icon sits inside the
        // same outline. The field's weight(1f) gives it the width left after the fixed 24 dp icon
        // and its horizontal padding.
        Row(
            modifier = Modifier
                .border(
                    1.5.dp,
                    borderColor,
                    TellMeTheme.shapes.r12
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextField(
                value = textFieldState.value,
                onValueChange = onValueChange,
                textStyle = textStyle,
                label = {
                    val colorHint =
                        if (textFieldState.errorMessage.isNotNull()) TellMeTheme.colors.strokeFalseContainer
                        else TellMeTheme.colors.textSubtitle2

                    val styleHint =
                        if (!isFocused && textFieldState.value.isEmpty()) TellMeTheme.typography.body1
                        else TellMeTheme.typography.overLine

                    TextTellMe(text = placeholder, color = colorHint, style = styleHint)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(TellMeTheme.shapes.r12),
                visualTransformation = if (passwordVisible) VisualTransformation.None else PasswordVisualTransformation(),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = TellMeTheme.colors.textTitle,
                    unfocusedTextColor = TellMeTheme.colors.textTitle,
                    disabledTextColor = TellMeTheme.colors.textTitle,
                    errorTextColor = TellMeTheme.colors.textTitle,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
            )
            // Shows ic_hide while the text is visible and ic_eye while it is masked. indication =
            // null removes the press ripple, and the remembered MutableInteractionSource belongs
            // to this icon alone.
            Icon(
                painter = painterResource(id = if (passwordVisible) R.drawable.ic_hide else R.drawable.ic_eye),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = TellMeTheme.spacing.space16)
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        // Flipping the flag recomposes the field with the other visual
                        // transformation. The text value itself stays the same.
                        passwordVisible = !passwordVisible
                    },
                tint = TellMeTheme.colors.strokeSurfaceShadeStroke
            )
        }

        TextTellMe(
            text = textFieldState.errorMessage ?: supportingText,
            modifier = Modifier
                .padding(start = 11.dp, top = 3.dp),
            color = if (textFieldState.errorMessage.isNull())
                TellMeTheme.colors.textSubtitle2
            else TellMeTheme.colors.bgError,
            style = TellMeTheme.typography.label5
        )
    }
}

/**
 * Search variant with the same bordered Row layout. The trailing icon is fixed to ic_search.
 * Tapping that icon is the only place this code calls onSearchClick; to search from the keyboard's
 * action key, the caller must wire its own keyboardActions. The text style is fixed to label2.
 */
@Composable
fun SearchTextFieldTellMe(
    textFieldState: TextFieldState,
    placeholder: String,
    onValueChange: (String) -> Unit,
    onSearchClick: () -> Unit,
    supportingText: String = "",
    modifier: Modifier = Modifier,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default
) {

    var isFocused by remember {
        mutableStateOf(false)
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .onFocusChanged { f ->
                isFocused = f.isFocused
            },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        val borderColor =
            if (textFieldState.errorMessage != null) TellMeTheme.colors.strokeFalseContainer
            else if (isFocused) TellMeTheme.colors.bgPrimary
            else TellMeTheme.colors.strokeOnBackgroundStroke

        Row(
            modifier = Modifier
                .border(
                    1.5.dp,
                    borderColor,
                    TellMeTheme.shapes.r12
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            TextField(
                value = textFieldState.value,
                onValueChange = onValueChange,
                textStyle = TellMeTheme.typography.label2,
                label = {
                    val colorHint =
                        if (textFieldState.errorMessage.isNotNull()) TellMeTheme.colors.strokeFalseContainer
                        else TellMeTheme.colors.textSubtitle2

                    val styleHint =
                        if (!isFocused && textFieldState.value.isEmpty()) TellMeTheme.typography.body1
                        else TellMeTheme.typography.overLine

                    TextTellMe(text = placeholder, color = colorHint, style = styleHint)
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .clip(TellMeTheme.shapes.r12),
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                colors = TextFieldDefaults.colors(
                    focusedTextColor = TellMeTheme.colors.textTitle,
                    unfocusedTextColor = TellMeTheme.colors.textTitle,
                    disabledTextColor = TellMeTheme.colors.textTitle,
                    errorTextColor = TellMeTheme.colors.textTitle,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = Color.Transparent,
                    errorContainerColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent
                )
            )
            // As in the password field, the icon has no ripple and no content description. Its
            // click simply forwards to onSearchClick.
            Icon(
                painter = painterResource(id = R.drawable.ic_search),
                contentDescription = null,
                modifier = Modifier
                    .padding(horizontal = TellMeTheme.spacing.space16)
                    .size(24.dp)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null
                    ) {
                        onSearchClick()
                    },
                tint = TellMeTheme.colors.strokeSurfaceShadeStroke
            )
        }

        TextTellMe(
            text = textFieldState.errorMessage ?: supportingText,
            modifier = Modifier
                .padding(start = 11.dp, top = 3.dp),
            color = if (textFieldState.errorMessage.isNull())
                TellMeTheme.colors.textSubtitle2
            else TellMeTheme.colors.bgError,
            style = TellMeTheme.typography.label5
        )
    }
}

/**
 * Option button with a press-down effect. A coloured Spacer matching the button's measured size
 * sits shadowOption lower and acts as a shadow. On press the button animates down by shadowOption
 * to cover that shadow, and on release it rises again. The click is detected from raw MotionEvents
 * rather than from Button's own click handling. selected sets the border, shadow and fill colours.
 * onClick receives the current selected value, so the caller decides what the new state should be.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun Option(
    selected: Boolean,
    optionName: String,
    index: Int,
    onClick: (Boolean) -> Unit,
    filter: ColorFilter? = null,
    modifier: Modifier = Modifier,
    icon: Int? = null
) {

    val borderOption = TellMeTheme.size.borderOption

    val shadowOption = TellMeTheme.size.shadowOption

    // The button's last measured size in pixels, written by onGloballyPositioned. It starts at
    // IntSize.Zero, so the shadow Spacer is 0×0 until the first layout reports a size and triggers
    // a recomposition. The ACTION_UP and ACTION_MOVE bounds checks read this value too.
    var size by remember {
        mutableStateOf(IntSize.Zero)
    }

    // The target vertical offset of the button: 0.dp at rest and shadowOption while pressed. Touch
    // handling changes it, and animatedOffset follows it.
    var offsetX by remember {
        mutableStateOf(value = 0.dp)
    }

    // The same colour is used for the border and the shadow, so a selected option's shadow and
    // outline change together.
    val strokeSelect =
        if (selected) TellMeTheme.colors.strokeSurfaceSelectStroke else TellMeTheme.colors.strokeOnBackgroundStroke

    // A 50 ms tween with no delay, so the press and release motion is nearly instant but not a
    // jump.
    val animatedOffset by animateDpAsState(
        targetValue = offsetX,
        animationSpec = tween(durationMillis = 50, delayMillis = 0),
        label = "buttonAnim"
    )
    val density = LocalDensity.current

    Box(modifier = modifier.fillMaxWidth()) {
        // The pixel size is converted to dp with the current density. For example, 300×150 px at
        // density 2 gives a 150×75 dp shadow. The shadow is offset down by the same shadowOption
        // the button moves when pressed.
        Spacer(
            modifier = Modifier
                .width(with(density) { size.width.toDp() })
                .height(with(density) { size.height.toDp() })
                .offset(y = shadowOption)
                .clip(TellMeTheme.shapes.r12)
                .background(strokeSelect, TellMeTheme.shapes.r12)
        )

        // When selected, the button is filled with strokeOnBackgroundStroke; otherwise it uses
        // bgContainer.
        Button(
            onClick = { onClick(selected) },
            border = BorderStroke(width = borderOption, color = strokeSelect),
            shape = TellMeTheme.shapes.r12,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = if (selected) TellMeTheme.colors.strokeOnBackgroundStroke else TellMeTheme.colors.bgContainer,
                disabledContainerColor = TellMeTheme.colors.bgBackground
            ),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = animatedOffset)
                .onGloballyPositioned { size = it.size }
                // While pressed, the button is shifted down onto its shadow
                .pointerInteropFilter { motionEvent ->
                    when (motionEvent.action) {
                        MotionEvent.ACTION_DOWN -> {
                            offsetX = shadowOption
                        }

                        // The click is sent on an ACTION_UP inside the bounds; a pointer dragged
                        // outside before lifting raises the button and sends no click.
                        MotionEvent.ACTION_UP -> {
                            offsetX = 0.dp
                            // Event coordinates are relative to the button, and the ranges include
                            // both edges. For example, with size.width = 300, an up event at x =
                            // 300 still clicks, while one at x = 301 does not.
                            if (motionEvent.x.toInt() in 0..size.width && motionEvent.y.toInt() in 0..size.height) {
                                // Passes selected through unchanged, so this is the same as
                                // onClick(selected). For example, an unselected option reports
                                // false.
                                if (selected) onClick(true) else onClick(false)
                            }
                        }

                        // Leaving the bounds only raises the button. Moving back inside does not
                        // press it down again, but a later ACTION_UP inside the bounds still sends
                        // the click.
                        MotionEvent.ACTION_MOVE -> {
                            val isInsideView =
                                motionEvent.x.toInt() >= 0 && motionEvent.x.toInt() <= size.width &&
                                        motionEvent.y.toInt() >= 0 && motionEvent.y.toInt() <= size.height
                            if (!isInsideView) {
                                offsetX = 0.dp
                            }
                        }

                        // A cancelled gesture, for example one taken over by a scrolling parent,
                        // raises the button and sends no click.
                        MotionEvent.ACTION_CANCEL -> {
                            offsetX = 0.dp
                        }
                    }
                    // Returning true marks every MotionEvent as handled by this filter, including
                    // actions the when block ignores.
                    true
                }
        ) {
            // icon is a drawable resource id. When it is present, the image is drawn at 24 dp with
            // the optional filter, followed by an 8 dp gap before the text.
            if (icon != null) {
                Image(painter = painterResource(icon), contentDescription = null, colorFilter = filter, modifier = Modifier.size(24.dp))
                Spacer(modifier = Modifier.width(TellMeTheme.spacing.space8))
            }
            Text(text = optionName)
        }
    }
}

/**
 * Read-only selector row that opens something through onClick. With supportingText null, only the
 * label is shown, in body2 and the subtitle2 colour. With any non-null supportingText, the label
 * shrinks to overline above the value shown in label2. An empty string counts as non-null, so it
 * still shrinks the label and adds an empty value line.
 */
@Composable
fun SelectorTellMe(
    label: String,
    supportingText: String? = null,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // clickable comes after clip and before padding. The whole rounded area, including the
    // padding, responds to taps, and the ripple stays inside the r12 shape. heightIn sets only a
    // minimum height of 56 dp, so a two-line label and value can grow the row.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(56.dp)
            .border(
                1.dp,
                TellMeTheme.colors.strokeOnBackgroundStroke,
                TellMeTheme.shapes.r12
            )
            .clip(TellMeTheme.shapes.r12)
            .clickable {
                onClick()
            }
            .padding(
                horizontal = TellMeTheme.spacing.space16,
                vertical = TellMeTheme.spacing.space8
            ),
    ) {
        Column(
            modifier = Modifier
                .align(Alignment.CenterStart)
        ) {
            TextTellMe(
                text = label,
                color = if (supportingText == null) TellMeTheme.colors.textSubtitle2 else TellMeTheme.colors.textSubtitle3,
                style = if (supportingText == null) TellMeTheme.typography.body2 else TellMeTheme.typography.overLine
            )
            if (supportingText != null) {
                TextTellMe(
                    text = supportingText,
                    color = TellMeTheme.colors.textTitle,
                    style = TellMeTheme.typography.label2
                )
            }
        }
        // A decorative down arrow pinned to the end edge. The Column is aligned to the start, and
        // nothing reserves space between them, so a very long label can run under the arrow.
        Icon(
            painter = painterResource(id = R.drawable.ic_arrow_down),
            contentDescription = null,
            modifier = Modifier
                .size(24.dp)
                .align(Alignment.CenterEnd),
            tint = TellMeTheme.colors.strokeSurfaceSelectStroke
        )
    }
}

/**
 * Compact centred field built on BasicTextField, with no Material decoration. The text is bold, 16
 * sp and centred, with a 16 sp line height. The border colour is fixed by the borderColor
 * parameter and does not react to focus or errors. The caller's modifier sets the size, for
 * example 30×50 dp in the preview.
 */
@Composable
fun BorderTexField(
    modifier: Modifier = Modifier,
    textFieldState: TextFieldState,
    placeholder: String,
    onValueChange: (String) -> Unit,
    singleLine: Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    borderColor: Color = TellMeTheme.colors.strokeSurfaceSelectStroke
) {
    // header3 serves as the base, with colour, size, weight, alignment and line height all
    // overridden. Any other header3 attributes, such as the font family, carry through.
    val styleInput = TellMeTheme.typography.header3.copy(
        color = TellMeTheme.colors.textOnPrimary,
        fontSize = 16.sp,
        fontWeight = FontWeight.W900,
        textAlign = TextAlign.Center,
        lineHeight = 16.sp,
    )

    BasicTextField(
        value = textFieldState.value,
        onValueChange = onValueChange,
        modifier = modifier
            .clip(TellMeTheme.shapes.r12)
            .border(
                1.5.dp,
                borderColor,
                TellMeTheme.shapes.r12
            ),
        textStyle = styleInput,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // The placeholder is composed only while the value is empty, and it is drawn
                // first, so the inner text field and its cursor are layered above it. It reuses
                // styleInput with the same overrides, so it matches the typed text's size and
                // weight.
                if (textFieldState.value.isEmpty()) {
                    TextTellMe(
                        text = placeholder,
                        modifier = Modifier
                            .height(30.dp)
                            .padding(vertical = 3.dp),
                        color = TellMeTheme.colors.textTitle,
                        style = styleInput.copy(
                            color = TellMeTheme.colors.textOnPrimary,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.W900,
                            textAlign = TextAlign.Center
                        )
                    )
                }
                // innerTextField must always be called, even while the placeholder shows, or the
                // field could not be edited.
                innerTextField()
            }
        }
    )
}

/**
 * Design-time preview of one of each text field with fixed sample states. The onValueChange
 * lambdas do nothing, so typing in an interactive preview never changes the shown text. The search
 * field passes supportingText "abc" to show the helper line.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        Box(modifier =  Modifier
            .fillMaxSize()) {

            Column(modifier = Modifier
                .fillMaxWidth()
                .padding(TellMeTheme.spacing.space16),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally) {
                BorderTexField(
                    modifier = Modifier.size(width = 30.dp, height = 50.dp),
                    textFieldState = TextFieldState(value = "12"),
                    placeholder = "1",
                    onValueChange = { newValue ->

                    })
                TextFieldTellMe(
                    textFieldState = TextFieldState(value = "user@mail.example"),
                    placeholder = "Email",
                    modifier = Modifier,
                    onValueChange = { newValue ->

                    })
                PassTextFieldTellMe(
                    textFieldState = TextFieldState(value = "Abc@1234"),
                    placeholder = "Password",
                    modifier = Modifier,
                    onValueChange = { newValue ->
                    })
                SearchTextFieldTellMe(
                    textFieldState = TextFieldState(value = "Abc"),
                    placeholder = "Search",
                    modifier = Modifier,
                    onValueChange = { newValue ->
                    },
                    onSearchClick = {

                    },
                    supportingText = "abc"
                )
            }
        }
    }
}
