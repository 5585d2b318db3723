/*
 * Renders the password reset screen, where the user types a new password and its confirmation and
 * then continues. The composable holds no form state of its own: it draws the ResetPassState it is
 * given and turns each user action into a ResetPassEvent through the event lambda. Navigation is
 * driven separately, by collecting the ResetPassEffect flow and mapping each effect to a
 * NavController call. The Loading overlay and bottom sheet are emitted after the main Box, so they
 * draw above the form.
 */
package com.quatarel.tellme.featureAuth.presentation.resetPass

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

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.PassTextFieldTellMe
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.route.AssessmentGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.HomeGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SetupProfileRoute
import com.quatarel.tellme.core.presentation.ui.route.ResetPassRoute
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.hideKeyboard

import kotlinx.coroutines.flow.Flow

/**
 * The opt-in is required because WindowInsets.isImeVisible, used below to shrink paddings while
 * the keyboard is open, is an experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun ResetPassScreen(
    args: ResetPassRoute,
    uiState: ResetPassState,
    event: (ResetPassEvent) -> Unit,
    navController: NavController,
    effect: Flow<ResetPassEffect>
) {
    // This is called before the Start event is sent, so the effect collector is started in the
    // same first composition as that event.
    ObserveToEffects(effect, navController)

    // Initialize
    LaunchedEffect(key1 = Unit) {
        // Keyed on Unit, so Start is sent once each time the screen enters composition.
        // Recompositions caused by new uiState values do not send it again.
        event(ResetPassEvent.Start(args))
    }

    // Remembered so the scroll position survives recomposition. Scrolling is needed because
    // imePadding can leave the content taller than the visible area.
    val scrollState = rememberScrollState()
    // A CompositionLocal can only be read during composition, so the controller is captured here
    // for hideKeyboard, which runs later inside the non-composable onClick lambda.
    val softwareKeyboardController = LocalSoftwareKeyboardController.current

    // The Box stacks the decorative pattern underneath the scrolling column, which is drawn after
    // it.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        BackgroundPatterns()

        // The inset and IME paddings are applied before verticalScroll, so the scrollable area
        // stays inside the system bars and above the keyboard. SpaceBetween spreads the hint, form
        // and button across the full height when the content is shorter than the screen.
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
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Hint
            Hint(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = if (!WindowInsets.isImeVisible) TellMeTheme.spacing.space72 else TellMeTheme.spacing.space16)
            )

            // Tfs
            ResetPassForm(
                uiState.passTFS,
                uiState.confirmPassTFS,
                { event(ResetPassEvent.PassValueChanged(it)) },
                { event(ResetPassEvent.ConfirmPassValueChanged(it)) },
                modifier = Modifier
                    .padding(
                        top = if (!WindowInsets.isImeVisible) TellMeTheme.spacing.space160 else TellMeTheme.spacing.space16,
                        bottom = if (!WindowInsets.isImeVisible) TellMeTheme.spacing.space128 else 0.dp
                    )
            )

            // Continue Button
            ButtonTellMe(
                onClick = { hideKeyboard(softwareKeyboardController); event(ResetPassEvent.ContinueClick) },
                state = uiState.continueButtonBT,
                modifier = Modifier.padding(bottom = TellMeTheme.spacing.space96)
            )
        }
    }

    // Loading
    Loading(uiState.isLoading)

    // Bottom sheet
    BottomSheetTellMe(
        onDismiss = { event(ResetPassEvent.BottomSheetDismiss) },
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )
}

/**
 * Collects one-shot effects and turns each one into a navigation action. Because the collection
 * runs in a coroutine, a navigation happens once per emission instead of on every recomposition.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<ResetPassEffect>,
    navController: NavController
) {
    // Keyed on Unit, so collection starts once and keeps running while this composable stays in
    // composition. It is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = Unit) {
        // The lambda parameter shadows the function's effect parameter, so inside this block
        // effect means each emitted value, not the flow.
        effect.collect { effect: ResetPassEffect ->
            when (effect) {

                is ResetPassEffect.NavBack -> navController.navigateUp()

                is ResetPassEffect.NavToHome -> navController.navigate(HomeGraphRoute) {
                    // Popping up to the graph root with inclusive set clears the whole back stack.
                    // Pressing back on Home then cannot return to the reset flow.
                    popUpTo(0) { inclusive = true }
                    // Prevents a second Home destination from being stacked if the effect arrives
                    // while Home is already on top.
                    launchSingleTop = true
                }

                is ResetPassEffect.NavToSetupProfile -> navController.navigate(SetupProfileRoute())

                is ResetPassEffect.NavToAssessment -> navController.navigate(AssessmentGraphRoute)

                is ResetPassEffect.NavToSettings -> navController.navigate(SettingGraphRoute)

            }
        }
    }
}


// Hint
@Composable
private fun Hint(
    modifier: Modifier = Modifier
) {
    // Lays out the shield image, title and description as one centred block with a small fixed gap
    // between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space2),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(
            painter = painterResource(id = R.drawable.img_shield),
            contentDescription = null,
            modifier = Modifier.size(112.dp)
        )

        TextTellMe(
            text = stringResource(id = R.string.reset_pass),
            modifier = Modifier.padding(vertical = TellMeTheme.spacing.space4),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header3
        )

        // Centred alignment keeps the description balanced under the title when the text wraps
        // onto several lines.
        TextTellMe(
            text = stringResource(id = R.string.reset_pass_description_screen),
            color = TellMeTheme.colors.textTitle,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.body2
        )
    }
}

// ResetPassForm
@Composable
private fun ResetPassForm(
    passState: TextFieldState,
    confirmPassState: TextFieldState,
    onPassValueChange: (String) -> Unit,
    onConfirmPassValueChange: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    // Top arrangement keeps the two fields stacked directly. Their spacing comes from the bottom
    // padding on the first field. The first field sets ImeAction.Next so the keyboard offers to
    // move on; the confirm field relies on the component's default keyboard options.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Pass
        PassTextFieldTellMe(
            textFieldState = passState,
            placeholder = stringResource(id = R.string.reset_pass_placeholder_pass),
            onValueChange = onPassValueChange,
            modifier = Modifier.padding(bottom = TellMeTheme.spacing.space20),
            supportingText = stringResource(id = R.string.create_pass_hint_message),
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Next
            )
        )

        // ConfirmPass
        PassTextFieldTellMe(
            textFieldState = confirmPassState,
            placeholder = stringResource(id = R.string.reset_pass_placeholder_confirm_pass),
            onValueChange = onConfirmPassValueChange
        )
    }
}

/**
 * The preview only applies TellMeTheme around an empty body.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
    }
}
