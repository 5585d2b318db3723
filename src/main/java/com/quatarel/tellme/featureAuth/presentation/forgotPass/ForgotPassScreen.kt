/*
 * Shows the forgot-password screen as a stateless Compose UI. It draws everything from
 * ForgotPassState and sends user actions upward through the event callback as ForgotPassEvent
 * values. It also collects one-off ForgotPassEffect values from a Flow and turns them into
 * navigation. ForgotPassScreen starts collecting effects, lays out the hint, the email field and
 * the continue button over a patterned background, and then emits a loading overlay and a bottom
 * sheet whose visibility comes from the state. Hint is a fixed header, and Preview renders the
 * screen with a sample email.
 */
package com.quatarel.tellme.featureAuth.presentation.forgotPass

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.TextFieldTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.ForgotPassRoute
import com.quatarel.tellme.core.presentation.ui.route.OTPRoute
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.hideKeyboard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The preview passes an empty flow, so no effect ever arrives, and a no-op event handler, so
 * typing and clicks change nothing.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        ForgotPassScreen(
            uiState = ForgotPassState(
                emailTFS = TextFieldState(value = "user@mail.example")
            ),
            event = {},
            navController = rememberNavController(),
            effect = (flowOf())
        )
    }
}

/**
 * The opt-in is required because WindowInsets.isImeVisible, used to shrink the field's paddings
 * while the keyboard is open, is an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ForgotPassScreen(
    uiState: ForgotPassState,
    event: (ForgotPassEvent) -> Unit,
    navController: NavController,
    effect: Flow<ForgotPassEffect>
) {
    // Runs on first composition, so navigation effects are handled as soon as the screen appears,
    // independent of the current state.
    ObserveToEffects(
        effect = effect,
        navController = navController
    )

    // scroll state
    val scrollState = rememberScrollState()
    // Read here because the button's onClick lambda runs outside composition, where
    // CompositionLocals cannot be read.
    val keyboardController = LocalSoftwareKeyboardController.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        BackgroundPatterns()

        // Modifier order matters: imePadding comes before verticalScroll, so the scroll viewport
        // shrinks by the keyboard height and the button can still be scrolled into view.
        // SpaceBetween spreads the hint, field and button when the content is shorter than the
        // screen.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16)
                .imePadding()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            Hint(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = TellMeTheme.spacing.space72)
            )

            // email
            TextFieldTellMe(
                textFieldState = uiState.emailTFS,
                placeholder = stringResource(id = R.string.forget_pass_placeholder_email),
                onValueChange = {
                    event(ForgotPassEvent.EmailChange(it))
                },
                modifier = Modifier.padding(
                    top = if (!WindowInsets.isImeVisible) {
                        // With the keyboard hidden the field gets 160 above and 128 below. With it
                        // shown it gets 16 and 12, which pulls the button up next to the field.
                        TellMeTheme.spacing.space160
                    } else {
                        TellMeTheme.spacing.space16
                    },
                    bottom = if (!WindowInsets.isImeVisible) {
                        TellMeTheme.spacing.space128
                    } else {
                        TellMeTheme.spacing.space12
                    }
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                )
            )

            // Enabled state and label come from uiState.continueButtonBT. On click the keyboard is
            // hidden first, and only then is ContinueClick sent.
            ButtonTellMe(
                state = uiState.continueButtonBT,
                onClick = {
                    hideKeyboard(keyboardController)
                    event(ForgotPassEvent.ContinueClick)
                },
                modifier = Modifier.padding(bottom = TellMeTheme.spacing.space96)
            )
        }
    }

    // loading
    Loading(visible = uiState.isLoading)


    // bottom sheet
    BottomSheetTellMe(
        onDismiss = {
            event(ForgotPassEvent.BottomSheetDismiss)
        },
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )
}

@Composable
private fun ObserveToEffects(
    effect: Flow<ForgotPassEffect>,
    navController: NavController
) {
    // The Unit key launches collection once per entry into composition and cancels it when the
    // screen leaves. A different effect flow or navController passed in on recomposition does not
    // restart it, so the first instances keep being used.
    LaunchedEffect(Unit) {
        effect.collect {
            when (it) {
                // NavBack is matched by equality, while NavToOTP is matched with an is-check
                // because it carries the email.
                ForgotPassEffect.NavBack -> {
                    // Pops to the previous destination in the back stack instead of pushing a new
                    // one.
                    navController.navigateUp()
                }
                is ForgotPassEffect.NavToOTP -> {
                    // fromRoute carries the string form of ForgotPassRoute, so the OTP screen
                    // can tell which flow opened it.
                    navController.navigate(
                        OTPRoute(
                            fromRoute = ForgotPassRoute.toString(),
                            email = it.email
                        )
                    )
                }
            }
        }
    }
}

/**
 * Stacks the key image, the title and the centered description 8 apart, centered horizontally.
 * Width and top offset come from the caller's modifier.
 */
@Composable
private fun Hint(
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(space = TellMeTheme.spacing.space8),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.img_key),
            contentDescription = null,
            modifier = Modifier.size(size = 112.dp)
        )

        // title
        TextTellMe(
            text = stringResource(id = R.string.forget_pass_title_screen),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header3
        )

        // The description is center-aligned because, unlike the single-line title, it can wrap
        // across several lines.
        TextTellMe(
            text = stringResource(id = R.string.forget_pass_description_screen),
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.body2
        )
    }
}
