/*
 * Shows the one-time-code entry screen. It sends the screen's events up through the `event`
 * callback and draws from the `OTPState` it is given. Navigation side effects from the `effect`
 * flow are handed to `OTPEffectCollector`. The five-box code input keeps its own per-digit list
 * and syncs it both ways with `uiState.otpCode`. Once five characters are entered, it fires the
 * same confirm event as the Confirm button. `OnStart` is sent once, when the screen first enters
 * composition, with the route arguments.
 */
package com.quatarel.tellme.featureAuth.presentation.otp

import android.util.Log
import android.view.KeyEvent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BorderButton
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.OTPRoute
import com.quatarel.tellme.core.presentation.ui.route.SignupRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.hideKeyboard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OTPScreen(
    args: OTPRoute,
    uiState: OTPState,
    event: (OTPEvent) -> Unit,
    navController: NavController,
    effect: Flow<OTPEffect>,
) {
    // Effect collection is set up before anything else renders, so navigation effects are handled
    // from the first composition onward.
    ObserveToEffects(effect, navController, args.fromRoute)
    // Keyed on Unit, so `OnStart` fires once per entry into composition and not on every
    // recomposition caused by `uiState` changes.
    LaunchedEffect(Unit) {
        event.invoke(OTPEvent.OnStart(args))
    }
    val scrollState = rememberScrollState()
    val keyboardController = LocalSoftwareKeyboardController.current
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
    ){
        BackgroundPatterns()
        Column (
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16)
                .imePadding()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.SpaceBetween,
        ) {
            // The top padding drops from space72 to space16 while the soft keyboard is visible.
            // This keeps the code boxes and buttons on screen inside the scrolling column.
            Hint(
                route = args.fromRoute,
                email = args.email,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (WindowInsets.isImeVisible) TellMeTheme.spacing.space16 else TellMeTheme.spacing.space72)
            )
            // Typing the fifth digit calls `onAutomateCallingApi`, which sends `OnConfirmClick`,
            // the same event as the Confirm button. A full code is therefore submitted without a
            // tap.
            OTP(
                // OTP Code Value
                otpCode = uiState.otpCode,
                // Remaining Time
                remainingTime = uiState.remainingTime,
                // CountDownOver
                countDownOver = uiState.isCountDownOver,
                // OTP Code On Change
                onOtpCodeValueChange = { event.invoke(OTPEvent.OnOtpCodeValueChange(it)) },
                // Resend Button Click
                onResendClick = {
                    hideKeyboard(keyboardController)
                    event.invoke(OTPEvent.OnResendClick)
                                },
                // Automate Calling API
                onAutomateCallingApi = {
                    hideKeyboard(keyboardController)
                    event.invoke(OTPEvent.OnConfirmClick)
                                       },
                modifier = Modifier.padding(
                    top = if (WindowInsets.isImeVisible) TellMeTheme.spacing.space16 else TellMeTheme.spacing.space32,
                    bottom = if (WindowInsets.isImeVisible) TellMeTheme.spacing.space16 else TellMeTheme.spacing.space48
                ),
            )
            // Edit Email is enabled only when `args.canEditEmail` is true. Confirm takes its text
            // and status from `uiState`.
            ContinueButtons(
                state = uiState.confirmationButtonState,
                onEditEmailClick = {
                    hideKeyboard(keyboardController)
                    event.invoke(OTPEvent.OnEditEmailClick)
                },
                onConfirmClick = {
                    hideKeyboard(keyboardController)
                    event.invoke(OTPEvent.OnConfirmClick)
                },
                canEditEmail = args.canEditEmail,
                modifier = Modifier
                    .padding(bottom = TellMeTheme.spacing.space96)
            )
        }
    }

    // Placed after the Box so the loading layer draws on top of the form content.
    Loading(uiState.isLoading)

    // Bottom Sheet
    BottomSheetTellMe(
        onDismiss = { event.invoke(OTPEvent.BottomSheetDismiss) } ,
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )
}

/**
 * Runs `flow.collect` with an `OTPEffectCollector` built from the navController and `fromRoute`.
 * Because the effect is keyed on Unit, the collector keeps the values from the first composition
 * even if these parameters change later.
 */
@Composable
private fun ObserveToEffects(
    flow: Flow<OTPEffect>,
    navController: NavController,
    fromRoute: String
) {
    LaunchedEffect(Unit) { flow.collect(OTPEffectCollector(navController, fromRoute)) }
}

/**
 * Draws the illustration, a title and a description naming the address the code went to.
 */
@Composable
private fun Hint(route: String, email: String, modifier: Modifier = Modifier) {
    Column (
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.img_otp),
            contentDescription = null, // Decorative image
            modifier = Modifier.size(112.dp)
        )
        // The route string is compared with `SignupRoute.toString()`. Only an exact match shows
        // the verify-email title, and any other `fromRoute` value shows the reset-password title.
        TextTellMe(
            text = if(route == SignupRoute.toString()) stringResource(R.string.otp_title_screen_verify_email)
                    else stringResource(R.string.otp_title_screen_reset_pass),
            modifier = Modifier.padding(vertical = TellMeTheme.spacing.space4),
            style = TellMeTheme.typography.header3,
            color = TellMeTheme.colors.textTitle,
        )
        TextTellMe(
            text = stringResource(R.string.otp_description_screen_part1) +
                    " \n " +
                    email +
                    " " +
                    stringResource(R.string.otp_description_screen_part2),
            style = TellMeTheme.typography.body2,
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Center,
        )
    }
}

/**
 * The five-box code input. `otpDigits` holds one string per box and is the local source of truth.
 * The two `LaunchedEffect`s below keep it in sync with the caller's `otpCode` without looping.
 */
@Composable
private fun OTP(
    otpCode: String,
    remainingTime: String,
    countDownOver: Boolean,
    onOtpCodeValueChange: (String) -> Unit,
    onResendClick: () -> Unit,
    onAutomateCallingApi: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The count 5 is repeated in `otpDigits`, the 0..4 loop, the `index < 4` checks and the
    // `length == 5` check, so changing the code length means changing all of them together.
    val focusRequesters = remember { List(5) { FocusRequester() } }
    val otpDigits = remember { mutableStateListOf("", "", "", "", "") }

    // Used only to pick which box shows the focused border colour. Real focus is moved through
    // `focusRequesters`.
    var currentFocusIndex by remember { mutableIntStateOf(0) }
    val coroutineScope = rememberCoroutineScope()
    // Set to false when a box is tapped, so the next digit typed into that box stays there and
    // does not jump forward. Every value change sets it back to true.
    var shouldMoveForwardAutomatically by remember { mutableStateOf(true) }


    // Focuses the first box when the input first appears.
    LaunchedEffect(Unit) {
        focusRequesters.first().requestFocus()
    }

    // Copies an externally changed `otpCode` into the boxes. The early return skips the copy when
    // the code already equals the joined digits, which is the case right after this composable
    // reported the code itself.
    LaunchedEffect(otpCode) {
        if (otpCode == otpDigits.joinToString("")) return@LaunchedEffect
        // Each box takes the character at its index or is cleared. For example, "12" becomes
        // ["1","2","","",""]. Characters past the fifth are dropped.
        otpDigits.forEachIndexed { index, _ ->
            if (index < otpCode.length) {
                otpDigits[index] = otpCode[index].toString()
            } else {
                otpDigits[index] = ""
            }
        }
    }

    // Keyed on a fresh `toList()` copy, so any change to any box relaunches this effect. It also
    // runs on first composition and reports the initial joined value.
    LaunchedEffect (otpDigits.toList()) {
        val otpCode = otpDigits.joinToString("")
        onOtpCodeValueChange.invoke(otpCode)
        Log.d("OTP", "otpDigits changed")
        // Each box holds at most one character, so a joined length of 5 means every box is filled.
        // For example, ["1","2","3","4","5"] joins to "12345" and triggers `onAutomateCallingApi`.
        if (otpCode.length == 5) {
            Log.e("OTP", "Automate API call with OTP")
            onAutomateCallingApi()
        }
    }

    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
            LocalTellMeTypo provides NunitoTypo
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
                verticalAlignment = Alignment.CenterVertically
            ) {
                for (index in 0..4) {
                    OtpDigitTextField(
                        index = index,
                        digit = otpDigits[index],
                        onValueChange = { newDigit ->
                            val previousDigit = otpDigits[index]
                            otpDigits[index] = newDigit

                            when {
                                // A digit was entered in a box other than the last, and the box
                                // was not just tapped, so focus moves one box to the right.
                                newDigit.isNotEmpty() && index < 4 && shouldMoveForwardAutomatically -> {
                                    coroutineScope.launch {
                                        focusRequesters[index + 1].requestFocus()
                                    }
                                }

                                // A box that had a digit was cleared, so focus moves one box to
                                // the left. Clearing an already empty box takes the `onBackspace`
                                // path instead.
                                newDigit.isEmpty() && previousDigit.isNotEmpty() && index > 0 -> {
                                    coroutineScope.launch {
                                        focusRequesters[index - 1].requestFocus()
                                    }
                                }
                            }

                            shouldMoveForwardAutomatically = true
                        },
                        requester = focusRequesters[index],
                        isFocused = currentFocusIndex == index,
                        onFocusChanged = { isFocused ->
                            if (isFocused) {
                                // Losing focus does not reset the index. The next box to gain
                                // focus overwrites it.
                                currentFocusIndex = index
                            }
                        },
                        onBackspace = {
                            if (index > 0 && otpDigits[index].isEmpty()) {
                                coroutineScope.launch {
                                    focusRequesters[index - 1].requestFocus()
                                }
                            }
                        },
                        onClick = {
                            currentFocusIndex = index
                            focusRequesters[index].requestFocus()
                            shouldMoveForwardAutomatically = false
                        }
                    )
                }
            }
            // OTP Remaining Time
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TellMeTheme.spacing.space28)
                    .padding(top = TellMeTheme.spacing.space8)
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = { onResendClick() }
                    ),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Shows the remaining time as given by the caller, in red once the countdown is
                // over.
                TextTellMe(
                    text = remainingTime,
                    color = if(countDownOver) TellMeTheme.colors.textRed else TellMeTheme.colors.textSubtitle2,
                    textAlign = TextAlign.Center,
                    style = TellMeTheme.typography.label3
                )
                Row (
                    horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space6),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // Resend Text
                    TextTellMe(
                        text = stringResource(R.string.otp_btn_resend),
                        color = if(countDownOver) TellMeTheme.colors.bgPrimary else TellMeTheme.colors.textSubtitle2,
                        textAlign = TextAlign.Center,
                        style = TellMeTheme.typography.label3
                    )
                    // Resend Icon
                    Icon(
                        painter = painterResource(R.drawable.ic_resend),
                        contentDescription = null, // Decorative icon
                        modifier = Modifier.size(24.dp),
                        tint = if(countDownOver) TellMeTheme.colors.bgPrimary else TellMeTheme.colors.textSubtitle2
                    )
                }
            }
        }
    }
}

/**
 * A single code box. It filters input down to one digit and reports focus, taps and
 * backspace-on-empty back to `OTP`.
 */
@Composable
private fun OtpDigitTextField(
    index: Int,
    digit: String,
    onValueChange: (String) -> Unit,
    requester: FocusRequester,
    modifier: Modifier = Modifier,
    isFocused: Boolean = false,
    onFocusChanged: (isFocused: Boolean) -> Unit,
    onBackspace: () -> Unit,
    onClick: () -> Unit
) {
    // Border Color
    val borderColor = when {
        isFocused -> TellMeTheme.colors.bgPrimary
        digit.isNotEmpty()  -> TellMeTheme.colors.strokePrimary
        else -> TellMeTheme.colors.strokeOnBackgroundStroke
    }
    Box(
        modifier = Modifier
            .size(width = 48.dp, height = 56.dp)
            .border(
                width = 1.5.dp,
                color = borderColor,
                shape = TellMeTheme.shapes.r12
            )
            .clickable {
                // Tapping the bordered area reports the tap to `OTP`, which focuses this box.
                onClick.invoke()
            },
        contentAlignment = Alignment.Center
    ) {
        // Text Field
        BasicTextField(
            value = digit,
            onValueChange = { newValue ->
                // Only allow a single digit; a second one typed into a filled box replaces it
                if (newValue.all { it.isDigit() }) {
                    if (newValue.length <= 1) {
                        onValueChange(newValue)
                    } else if (newValue.length == 2) {
                        // Keeps the newly typed digit wherever the cursor was. With digit "3", the
                        // value "37" yields "7" (it starts with the old digit), and "73" yields
                        // "7" (its first character). Values longer than 2, such as a paste, are
                        // dropped.
                        onValueChange(if (newValue.startsWith(digit)) newValue.substring(1) else newValue.substring(0, 1))
                    }
                }
            },
            modifier = modifier
                .focusRequester(requester)
                .onFocusChanged { onFocusChanged(it.isFocused) }
                .size(48.dp)
                .onPreviewKeyEvent { event ->
                    if (event.key == Key.Backspace || event.key == Key.Delete) {
                        // Acts only on key-down in an empty box and consumes the event. A
                        // backspace in a filled box returns false, so the text field deletes the
                        // digit normally and the change goes through `onValueChange`.
                        if(event.nativeKeyEvent.action == KeyEvent.ACTION_DOWN && digit.isEmpty()) {
                            onBackspace()
                            return@onPreviewKeyEvent true
                        }
                    }
                    false
                },
            textStyle = TellMeTheme.typography.header2.copy(
                color = TellMeTheme.colors.textTitle,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Decimal,
                imeAction = if(index<4) ImeAction.Next else ImeAction.Done
            ),
            singleLine = true,
            maxLines = 1,
            cursorBrush = SolidColor(TellMeTheme.colors.bgPrimary),
            decorationBox = { innerTextField -> innerTextField() },
        )
    }
}

/**
 * Lays out the Edit Email and Confirm buttons side by side with equal weights.
 */
@Composable
private fun ContinueButtons(
    state: ButtonState,
    onEditEmailClick: () -> Unit,
    onConfirmClick: () -> Unit,
    modifier: Modifier = Modifier,
    canEditEmail: Boolean = true
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space16),
        verticalAlignment = Alignment.Top
    ) {
        // This button's state is built here from the string resource and `canEditEmail`, not taken
        // from `uiState`.
        BorderButton(
            onClick = onEditEmailClick,
            state = ButtonState(
                text = stringResource(R.string.otp_btn_edit_email),
                buttonStatus = if(canEditEmail) ButtonStatus.ENABLE else ButtonStatus.DISABLE
            ),
            textColor = TellMeTheme.colors.textTitle,
            modifier = Modifier.weight(1f)
        )
        // Confirm's text and enabled or loading status come entirely from the caller's
        // `ButtonState`.
        ButtonTellMe(
            onClick = onConfirmClick,
            state = state,
            modifier = Modifier.weight(1f)
        )
    }
}



/**
 * Renders only an empty `Scaffold` inside the theme. None of the screen's composables are shown in
 * the preview.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        Scaffold { innerPadding ->

        }
    }
}
