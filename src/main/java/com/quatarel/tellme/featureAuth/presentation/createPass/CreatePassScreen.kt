/*
 * Shows a password-creation screen built with Compose that holds no logic of its own. It draws
 * from uiState, sends every user action as a CreatePassEvent through the event callback, and turns
 * one-shot CreatePassEffect values from the effect flow into navigation. On first composition it
 * sends Start with the route arguments. While the keyboard is open, spacing shrinks so the hint,
 * both fields and the button fit in the scrolling column. The loading overlay and bottom sheet are
 * drawn after the main Box, so they sit above it.
 */
package com.quatarel.tellme.featureAuth.presentation.createPass

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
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

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.PassTextFieldTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.CreatePassRoute
import com.quatarel.tellme.core.presentation.ui.route.SetupProfileRoute
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.hideKeyboard

import kotlinx.coroutines.flow.Flow

/**
 * The preview draws only the themed background patterns, because the real screen needs a state, an
 * event callback, a NavController and an effect flow.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            BackgroundPatterns()
        }
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun CreatePassScreen(
    args: CreatePassRoute,
    uiState: CreatePassState,
    event: (CreatePassEvent) -> Unit,
    navController: NavController,
    effect: Flow<CreatePassEffect>
) {
    // Called before the Start event so the effect collector is set up in the same first
    // composition that sends Start.
    ObserveToEffects(effect, navController)
    // Keyed on Unit, so Start is sent once when the screen enters composition, not on each
    // recomposition. It is sent again only if the screen leaves and re-enters composition.
    LaunchedEffect(Unit) { event(CreatePassEvent.Start(args)) }

    val scrollState = rememberScrollState()
    val controller = LocalSoftwareKeyboardController.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
    ) {
        BackgroundPatterns()

        // System bar insets and horizontal padding come before imePadding, and verticalScroll
        // comes last. The open keyboard therefore shrinks the scrollable viewport instead of
        // covering the button.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(
                    horizontal = TellMeTheme.spacing.space16,
                    vertical = 0.dp
                )
                .imePadding()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // With the keyboard open, the hint's top gap drops from space72 to space2, and the
            // form's padding drops from space200/space48 to space16/space12. This frees height for
            // the fields.
            val hintTopPadding = if (WindowInsets.isImeVisible)
                TellMeTheme.spacing.space2
            else TellMeTheme.spacing.space72

            Hint(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = hintTopPadding)
            )
            // The form keeps no text of its own. Each keystroke becomes a PassValueChanged or
            // ConfirmPassValueChanged event, and the new text comes back through uiState.
            CreatePassForm(
                passState = uiState.passTextFieldState,
                confirmPassState = uiState.confirmPassTextFieldState,
                onPassValueChanged = { event(CreatePassEvent.PassValueChanged(it)) },
                onConfirmPassValueChanged = { event(CreatePassEvent.ConfirmPassValueChanged(it)) },
                modifier = Modifier.padding(
                    top = if (WindowInsets.isImeVisible)
                        TellMeTheme.spacing.space16
                    else TellMeTheme.spacing.space200,
                    bottom = if (WindowInsets.isImeVisible)
                        TellMeTheme.spacing.space12
                    else TellMeTheme.spacing.space48
                )
            )
            // The keyboard is hidden before CreateClick is sent, so it is already closing when any
            // loading or bottom sheet caused by the click appears.
            ButtonTellMe(
                onClick = {
                    hideKeyboard(controller)
                    event(CreatePassEvent.CreateClick)
                },
                state = uiState.createButtonState,
                modifier = Modifier.padding(
                    bottom = TellMeTheme.spacing.space96
                )
            )
        }
    }
    // Placed outside and after the Box, so the loading indicator covers the whole screen content,
    // not just the column.
    Loading(uiState.isLoading)
    // Visibility comes only from uiState.isBottomSheetOpen. Dismissing just reports
    // BottomSheetDismiss, and the sheet stays open until the state changes.
    BottomSheetTellMe(
        onDismiss = { event(CreatePassEvent.BottomSheetDismiss) },
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )
}

@Composable
private fun ObserveToEffects(effect: Flow<CreatePassEffect>, navController: NavController) {
    // Keyed on Unit, so one collector lives as long as this composable is in composition. It is
    // cancelled when the screen leaves, and any effects emitted after that are not handled here.
    LaunchedEffect(Unit) {
        effect.collect {
            when (it) {
                // navigateUp pops back to the previous destination. NavToSetupProfile instead
                // pushes a SetupProfileRoute with default arguments and leaves this screen on the
                // back stack.
                CreatePassEffect.NavBack -> navController.navigateUp()
                CreatePassEffect.NavToSetupProfile -> navController.navigate(SetupProfileRoute())
            }
        }
    }
}

/**
 * A decorative lock image (null contentDescription, so screen readers skip it), a title and a
 * centred description, spaced by space4.
 */
@Composable
private fun Hint(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Image(
            modifier = Modifier.size(112.dp),
            painter = painterResource(R.drawable.img_lock),
            contentDescription = null
        )

        TextTellMe(
            text = stringResource(R.string.create_pass_title_screen),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header3,
            modifier = Modifier.padding(vertical = TellMeTheme.spacing.space2)
        )
        TextTellMe(
            text = stringResource(R.string.create_pass_description_screen),
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.body2
        )
    }
}

@Composable
private fun CreatePassForm(
    passState: TextFieldState,
    confirmPassState: TextFieldState,
    onPassValueChanged: (String) -> Unit,
    onConfirmPassValueChanged: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {

        // The first field uses a password keyboard with a Next action and shows the hint message
        // as supporting text.
        PassTextFieldTellMe(
            textFieldState = passState,
            placeholder = stringResource(R.string.create_pass_placeholder_pass),
            onValueChange = { onPassValueChanged(it) },
            supportingText = stringResource(R.string.create_pass_hint_message),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next,
            ),
            modifier = Modifier.padding(
                bottom = TellMeTheme.spacing.space20
            )
        )
        // The confirm field passes no keyboardOptions, supportingText or modifier, so it uses
        // whatever defaults PassTextFieldTellMe declares.
        PassTextFieldTellMe(
            textFieldState = confirmPassState,
            placeholder = stringResource(R.string.create_pass_placeholder_confirm_pass),
            onValueChange = { onConfirmPassValueChanged(it) }
        )
    }
}
