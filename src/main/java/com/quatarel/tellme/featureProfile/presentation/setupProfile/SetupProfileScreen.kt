/*
 * Builds the profile setup screen: a hint header, first and last name fields and a create button,
 * all drawn from SetupProfileState, with every user action sent out as a SetupProfileEvent through
 * the event callback. SetupProfileScreen seeds the name fields once from the route arguments and
 * collects the effect flow to navigate back or into the assessment graph. It also shows a loading
 * indicator and a bottom sheet whose visibility comes from the state. Spacing shrinks while the
 * soft keyboard is open so the form stays in view, and SetupForm uppercases the first character of
 * each name before reporting it.
 */
package com.quatarel.tellme.featureProfile.presentation.setupProfile

import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.isImeVisible
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.TextFieldTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.AssessmentGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SetupProfileRoute
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.hideKeyboard

import kotlinx.coroutines.flow.Flow

/**
 * Holds no data of its own: every shown value comes from uiState, every action leaves through
 * event, and navigation happens only in response to effect. The opt-in is needed for
 * WindowInsets.isImeVisible, which drives the keyboard-dependent paddings below.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SetupProfileScreen(
    args: SetupProfileRoute,
    uiState: SetupProfileState,
    event: (SetupProfileEvent) -> Unit,
    navController: NavController,
    effect: Flow<SetupProfileEffect>
) {
    // Started before any UI, so navigation effects are collected while this screen is in
    // composition.
    ObserveToEffects(
        effect = effect,
        navController = navController
    )

    /* Props/State de Route */
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs at first composition, not on recomposition, so the route names
        // are pushed into state once and a null name becomes an empty string. If the screen leaves
        // and re-enters composition, this runs again and replaces the field values with the route
        // values.
        event(SetupProfileEvent.FirstNameValueChange(args.firstName ?: ""))
        event(SetupProfileEvent.LastNameValueChange(args.lastName ?: ""))
    }

    // Remembered across recompositions so the column keeps its scroll position when the keyboard
    // shrinks the available height.
    val scrollState = rememberScrollState()
    // May be null when no keyboard controller is provided; it is handed to hideKeyboard as is.
    val keyboard = LocalSoftwareKeyboardController.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {

        // Background Pattern
        BackgroundPatterns()

        // Content
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16)
                .imePadding()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Top padding drops from space72 to space2 while the keyboard is visible, pulling the
            // form upward.
            Hint(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(
                        top = if (WindowInsets.isImeVisible) TellMeTheme.spacing.space2
                        else TellMeTheme.spacing.space72
                    )
            )
            // showReferral is false here, so the referral field is not drawn even though
            // referralTFS and its callback are still passed in.
            SetupForm(
                firstNameTFS = uiState.firstNameTFS,
                lastNameTFS = uiState.lastNameTFS,
                referralTFS = uiState.referralTFS,
                onFirstNameValueChange = { event(SetupProfileEvent.FirstNameValueChange(it)) },
                onLastNameNameValueChange = {
                    event(
                        SetupProfileEvent.LastNameValueChange(
                            it
                        )
                    )
                },
                onReferralValueChange = {
                    event(
                        SetupProfileEvent.OnReferralValueChange(
                            it
                        )
                    )
                },
                showReferral = false,
                modifier = Modifier.padding(
                    top = if (WindowInsets.isImeVisible) TellMeTheme.spacing.space16
                    else TellMeTheme.spacing.space128,
                    bottom = if (WindowInsets.isImeVisible) TellMeTheme.spacing.space12
                    else TellMeTheme.spacing.space48
                )
            )

            // Keyed on keyboard and event so the same lambda instance survives recompositions
            // until either changes. The keyboard is hidden before CreateClick is dispatched, so it
            // is already closing when the view model reacts.
            val resetOnClick = remember(key1 = keyboard, key2 = event) {
                {
                    hideKeyboard(keyboard)
                    event(SetupProfileEvent.CreateClick)
                }
            }

            // Label and appearance of the button come entirely from uiState.startBT; the fixed
            // bottom padding keeps it clear of the screen edge.
            ButtonTellMe(
                onClick = resetOnClick,
                state = uiState.startBT,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = TellMeTheme.spacing.space96)
            )
        }
    }

    // Shown or hidden only by uiState.isLoading; this screen never toggles it directly.
    Loading(visible = uiState.isLoading)

    // Dismissal is only reported as BottomSheetDismiss; the sheet stays visible until
    // uiState.isBottomSheetOpen turns false, and its content comes from uiState.bottomSheetState.
    BottomSheetTellMe(
        onDismiss = remember(event) {
            {
                event(SetupProfileEvent.BottomSheetDismiss)
            }
        },
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )
}


/**
 * Preview renders only the theme wrapper with empty content.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
    }
}


/* Supercomponentes */

@Composable
private fun ObserveToEffects(
    effect: Flow<SetupProfileEffect>,
    navController: NavController
) {
    // Navigation requested by the view model
    LaunchedEffect(Unit) {
        // collect suspends for as long as the effect runs and handles emissions one at a time, in
        // order.
        effect.collect { value ->
            when (value) {
                // NavBack pops one destination with navigateUp; NavToAssessment pushes
                // AssessmentGraphRoute onto the back stack.
                SetupProfileEffect.NavBack -> navController.navigateUp()
                SetupProfileEffect.NavToAssessment -> { navController.navigate(AssessmentGraphRoute) }
            }
        }
    }
}


/* Composables */

@Composable
private fun Hint(
    modifier: Modifier = Modifier
) {
    // Image, title and description are stacked and centred with space8 between them.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Decorative image: contentDescription is null so accessibility services skip it. The size
        // works out to 112dp.
        Image(
            painter = painterResource(id = R.drawable.img_setup_profile),
            contentDescription = null,
            modifier = Modifier.size(128.dp - 16.dp)
        )
        TextTellMe(
            text = stringResource(id = R.string.setup_profile_title_screen),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header3,
            modifier = Modifier.padding(vertical = TellMeTheme.spacing.space2)
        )
        TextTellMe(
            text = stringResource(id = R.string.setup_profile_description_screen),
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.body2
        )
    }
}

/**
 * Reusable form; showReferral defaults to true, so callers that want the referral field need not
 * pass it.
 */
@Composable
fun SetupForm(
    firstNameTFS: TextFieldState,
    lastNameTFS: TextFieldState,
    referralTFS: TextFieldState,
    onFirstNameValueChange: (String) -> Unit,
    onLastNameNameValueChange: (String) -> Unit,
    onReferralValueChange: (String) -> Unit,
    showReferral: Boolean = true,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Keyboard capitalization is only a hint to the keyboard. The onValueChange mapping below
        // enforces the capital first letter whatever the keyboard sends.
        TextFieldTellMe(
            textFieldState = firstNameTFS,
            placeholder = stringResource(id = R.string.setup_profile_placeholder_first_name),
            onValueChange = {
                onFirstNameValueChange(
                    if (it.isNotEmpty()) {
                        // Only index 0 is uppercased and the rest is kept as typed: "ana" becomes
                        // "Ana", and "aNA" becomes "ANA". An empty input skips this branch and is
                        // reported as "".
                        val first = it[0].uppercaseChar()
                        val rest = it.substring(1)
                        "$first$rest"
                    } else ""
                )
            },
            modifier = Modifier.padding(bottom = TellMeTheme.spacing.space12),
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            )
        )
        TextFieldTellMe(
            textFieldState = lastNameTFS,
            placeholder = stringResource(id = R.string.setup_profile_placeholder_last_name),
            onValueChange = {
                onLastNameNameValueChange(
                    if (it.isNotEmpty()) {
                        // Same first-letter rule as the first name: "silva" is reported as
                        // "Silva", and clearing the field reports "".
                        val first = it[0].uppercaseChar()
                        val rest = it.substring(1)
                        "$first$rest"
                    } else ""
                )
            },
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Next
            )
        )

        // The referral field is drawn only when showReferral is true. Its value is passed through
        // unchanged, and ImeAction.Done makes it the last field in the keyboard's tab order.
        if (showReferral) {
            TextFieldTellMe(
                textFieldState = referralTFS,
                placeholder = stringResource(id = R.string.setup_profile_placeholder_referral),
                onValueChange = { onReferralValueChange(it) },
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Done
                )
            )
        }
    }
}
