/*
 * Draws the login screen in Compose and links it to a state, event and effect loop. The caller
 * passes a LoginState to draw, an event callback that gets each user action as a LoginEvent, and a
 * Flow of one-off LoginEffect commands. LoginScreen stacks a header, the email and password form,
 * the action buttons and a signup link in a scrolling column, then adds a loading indicator and a
 * bottom sheet, both driven by state flags. ObserveToEffects collects the effect flow for as long
 * as the screen is shown. It turns each effect into a navigation call, or into a Google Identity
 * sign-in whose result returns to the caller as an event. Several paddings shrink while the soft
 * keyboard is open so the form and buttons stay in view.
 */
package com.quatarel.tellme.featureAuth.presentation.login

import android.app.Activity
import android.util.Log
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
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
import com.quatarel.tellme.core.presentation.ui.component.BorderButton
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.HorizontalDividerWithText
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.PassTextFieldTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextFieldTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.AssessmentGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.ForgotPassRoute
import com.quatarel.tellme.core.presentation.ui.route.HomeGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SetupProfileRoute
import com.quatarel.tellme.core.presentation.ui.route.SignupRoute
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.extension.noRippleClickable
import com.quatarel.tellme.core.presentation.util.helper.hideKeyboard
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun LoginScreen(
    uiState: LoginState,
    event: (LoginEvent) -> Unit,
    navController: NavController,
    effect: Flow<LoginEffect>
) {

    // Called at the top with no condition, so the activity-result launcher and the effect
    // collector inside it are set up in every composition of the screen.
    ObserveToEffects(event, effect, navController)

    val scrollState = rememberScrollState()
    // Captured once here so that the forgot-password, continue and Google handlers can dismiss the
    // keyboard before they send their event.
    val keyboardController = LocalSoftwareKeyboardController.current

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
    ) {
        // Emitted first in the Box so it is drawn behind the column that follows.
        BackgroundPatterns()

        // Modifier order matters: the system-bar, horizontal and IME paddings come before
        // verticalScroll, so the scrolling content stays inside them and the IME padding lifts it
        // above the keyboard.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(
                    horizontal = TellMeTheme.spacing.space16
                )
                .imePadding()
                .verticalScroll(scrollState),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // With the keyboard hidden the header gets space56 of top padding, and with it shown
            // only space8; isImeVisible is why the function opts into ExperimentalLayoutApi.
            val hintPadding = if (!WindowInsets.isImeVisible)
                TellMeTheme.spacing.space56
            else TellMeTheme.spacing.space8

            Hint(modifier = Modifier
                .fillMaxWidth()
                .padding(top = hintPadding))

            val emailTFS = uiState.emailTFS
            val passTFS = uiState.passTFS

            // Each handler only wraps the new text in its LoginEvent; the field values come back
            // through uiState, so the screen keeps no text state of its own.
            val onEmailValueChange = { email: String ->
                event(LoginEvent.OnEmailValueChange(email))
            }
            val onPassValueChange = { pass: String ->
                event(LoginEvent.OnPassValueChange(pass))
            }
            val onForgotPassClick = {
                hideKeyboard(keyboardController)
                event(LoginEvent.OnForgotPassClick)
            }

            // Gap above the form: space56 with the keyboard hidden, 0.dp with it shown.
            val hintPadding2 = if (!WindowInsets.isImeVisible)
                TellMeTheme.spacing.space56
            else 0.dp

            // Gap below the form: space48 normally, space2 while the keyboard is open, so the
            // continue button stays close to the fields.
            val buttonPadding =
                if (!WindowInsets.isImeVisible)
                    TellMeTheme.spacing.space48
                else TellMeTheme.spacing.space2

            LoginForm(
                modifier = Modifier.padding(
                    top = hintPadding2,
                    bottom = buttonPadding
                ),
                emailTFS = emailTFS,
                passTFS = passTFS,
                onEmailValueChange = onEmailValueChange,
                onPassValueChange = onPassValueChange,
                onForgotPassClick = onForgotPassClick
            )

            val continueButtonState = uiState.continueBS

            // The keyboard is hidden before the event is sent so it does not cover the loading
            // indicator or whatever screen follows.
            val onContinueClick = {
                hideKeyboard(keyboardController)
                event(LoginEvent.OnContinueClick)
            }

            val onGoogleClick = {
                hideKeyboard(keyboardController)
                event(LoginEvent.OnLoginWithGoogleClick)
            }

            ActionButtons(
                modifier = Modifier.fillMaxWidth(),
                state = continueButtonState,
                onContinueClick = onContinueClick,
                onGoogleClick = onGoogleClick,
            )

            val signupLabel = stringResource(R.string.have_no_account)
            val onSignupClick = {
                event(LoginEvent.OnSignupClick)
            }

            // Two paddings stack here, the spacing values and then another 4.dp on every side.
            // They are chained after noRippleClickable, so the whole padded area responds to taps.
            val signupTextPadding =
                Modifier
                    .padding(
                        top = TellMeTheme.spacing.space16,
                        bottom = TellMeTheme.spacing.space32
                    )
                    .padding(4.dp)
            TextTellMe(
                modifier = Modifier
                    .noRippleClickable {
                        onSignupClick()
                    }
                    .then(signupTextPadding),
                text = signupLabel,
                style = TellMeTheme.typography.label2,
                color = TellMeTheme.colors.textBlue
            )

        }
    }

    // Shown only while uiState.isLoading is true; it is emitted after the Box, so it is drawn
    // after the form.
    Loading(
        visible = uiState.isLoading
    )

    // Dismissal goes back as an event; whether the sheet shows depends only on
    // uiState.isBottomSheetOpen, so the state owner must clear that flag for the sheet to close.
    val closeBottomSheet = {
        event(LoginEvent.BottomSheetDismiss)
    }

    BottomSheetTellMe(
        onDismiss = closeBottomSheet,
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )
}


@Composable
private fun ObserveToEffects(
    onEvent: (LoginEvent) -> Unit,
    effect: Flow<LoginEffect>,
    navController: NavController
) {

    val context = LocalContext.current

    // Receives the result of the Google account picker that the OpenGoogleAuthUrl branch below
    // launches. Only RESULT_OK is handled, so a cancelled picker or any other result code sends no
    // event.
    val googleSignInLauncher = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartIntentSenderForResult()
    ) { result: ActivityResult ->

        if (result.resultCode == Activity.RESULT_OK) {

            val credential = Identity.getSignInClient(context)
                .getSignInCredentialFromIntent(result.data)

            val email = credential.id
            val name = credential.givenName
            val familyName = credential.familyName
            val picture = credential.profilePictureUri

            // The whole credential goes to the event handler, which checks it; the fields read
            // above only feed the prints that follow.
            onEvent(LoginEvent.VerifyGoogleLogin(credential))

            println("email : $email")
            println("name : $name")
            println("familyName : $familyName")
            println("picture : $picture")
        }
    }

    // The Unit key starts collection once, when this composable enters composition, and cancels it
    // when it leaves; recompositions do not restart it.
    LaunchedEffect(key1 = Unit) {
        effect.collect { effect ->
            when (effect) {
                LoginEffect.NavBack -> {
                    navController.navigateUp()
                }

                LoginEffect.NavToHome -> {
                    // popUpTo(0) with inclusive removes every entry in the back stack, including
                    // login, so Back cannot return here; launchSingleTop keeps a second copy of
                    // the home graph off the top.
                    navController.navigate(HomeGraphRoute) {
                        // Clear the whole back stack
                        popUpTo(0) {
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }

                is LoginEffect.NavToSetupProfile -> {
                    // The route carries the first and last name from the effect, so the
                    // setup-profile screen opens with them filled in.
                    val action = SetupProfileRoute(
                        firstName = effect.firstName,
                        lastName = effect.lastName
                    )
                    navController.navigate(action)
                }

                LoginEffect.NavToAssessment -> {
                    navController.navigate(AssessmentGraphRoute)
                }

                LoginEffect.NavToForgotPass -> {
                    navController.navigate(ForgotPassRoute)
                }

                LoginEffect.NavToSignup -> {
                    navController.navigate(SignupRoute)
                }

                is LoginEffect.OpenGoogleAuthUrl -> {

                    // The sign-in client is tied to the current composition context, and the
                    // launcher result callback above uses that same context to read the
                    // credential.
                    val signInClient = Identity.getSignInClient(context)

                    // Asks for a Google ID token for the server client ID in the effect. Passing
                    // false to setFilterByAuthorizedAccounts lists every Google account on the
                    // device, not only those that have signed in to this app before.
                    val signInRequest = BeginSignInRequest.builder()
                        .setGoogleIdTokenRequestOptions(
                            BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                                .setSupported(true)
                                .setServerClientId(effect.clientId)
                                .setFilterByAuthorizedAccounts(false)
                                .build()
                        )
                        .build()

                    // beginSignIn runs asynchronously. On success its pending intent goes to
                    // googleSignInLauncher, and the chosen account comes back through the launcher
                    // callback above. On failure the error is only logged and no event is sent.
                    signInClient.beginSignIn(signInRequest)
                        .addOnSuccessListener { result ->
                            try {
                                // Reading the intent sender and launching it sit inside the try,
                                // so an exception from either is logged instead of leaving the
                                // listener.
                                val intentSender = result.pendingIntent.intentSender
                                googleSignInLauncher.launch(
                                    IntentSenderRequest.Builder(intentSender).build()
                                )
                            } catch (e: Exception) {
                                Log.e("GoogleSignIn", "Launch failed", e)
                            }
                        }
                        .addOnFailureListener {
                            Log.e("GoogleSignIn", "Sign-in failed", it)
                        }
                }
            }
        }
    }
}


/**
 * Header with a 112.dp image, a title and a centered description. The parts are space2 apart, with
 * space12 below the whole block.
 */
@Composable
private fun Hint(
    modifier: Modifier = Modifier
) {
    // The bottom padding is added after the caller's modifier, so the caller's top padding and
    // full width come first.
    Column(
        modifier = modifier
            .padding(
                bottom = TellMeTheme.spacing.space12
            ),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space2),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painterResource(R.drawable.img_email),
            null,
            modifier = Modifier.size(112.dp)
        )

        TextTellMe(
            modifier = Modifier.padding(bottom = TellMeTheme.spacing.space2),
            text = stringResource(R.string.login),
            style = TellMeTheme.typography.header3,
            color = TellMeTheme.colors.textTitle
        )

        TextTellMe(
            text = stringResource(R.string.login_description_screen),
            color = TellMeTheme.colors.textTitle,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.body2
        )

    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun LoginForm(
    emailTFS: TextFieldState,
    passTFS: TextFieldState,
    onEmailValueChange: (String) -> Unit,
    onPassValueChange: (String) -> Unit,
    onForgotPassClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.End,
    ) {

        // The label2 style with text set to left alignment, used for the email field text.
        val textStyle = TellMeTheme.typography.label2.copy(
            textAlign = TextAlign.Left
        )
        val placeholder = stringResource(R.string.login_placeholder_email)

        // Gap between the email and password fields: space20 normally, removed while the keyboard
        // is open.
        val textPadding = if (!WindowInsets.isImeVisible)
            TellMeTheme.spacing.space20
        else 0.dp

        TextFieldTellMe(
            modifier = Modifier.padding(bottom = textPadding),
            textFieldState = emailTFS,
            onValueChange = onEmailValueChange,
            placeholder = placeholder,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = KeyboardType.Email, imeAction = ImeAction.Next
            ),
            textStyle = textStyle
        )

        val textStyle2 = TellMeTheme.typography.label2.copy(
            textAlign = TextAlign.Left
        )
        val placeholder2 = stringResource(R.string.login_placeholder_pass)

        PassTextFieldTellMe(
            textFieldState = passTFS,
            placeholder = placeholder2,
            onValueChange = onPassValueChange,
            textStyle = textStyle2
        )

        // A null indication with its own remembered interaction source gives a tap target with no
        // ripple. clickable comes before padding, so the bottom padding is part of the tap area.
        Text(
            text = stringResource(R.string.login_btn_forgot_pass),
            style = TellMeTheme.typography.body2,
            color = TellMeTheme.colors.textBlue,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) {
                    onForgotPassClick()
                }
                .padding(
                    top = 0.dp,
                    bottom = TellMeTheme.spacing.space2
                ),
            textAlign = TextAlign.Start
        )

    }
}

/**
 * Continue and a Google button, split by an "or" divider and spaced space12 apart; only the
 * continue button takes its ButtonState from uiState.
 */
@Composable
private fun ActionButtons(
    state: ButtonState,
    onContinueClick: () -> Unit,
    onGoogleClick: () -> Unit,
    modifier: Modifier = Modifier
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        ButtonTellMe(
            state = state,
            onClick = onContinueClick,
            modifier = Modifier
        )

        HorizontalDividerWithText(
            text = stringResource(R.string.or),
        )

        // A new ButtonState holding only the label text is built on each composition, so this
        // button never reads loading or enabled flags from uiState.
        BorderButton(
            state = ButtonState(text = stringResource(R.string.signup_btn_continue_with_google)),
            leftIconId = R.drawable.ic_google_symbol,
            onClick = onGoogleClick,
        )
    }
}


/**
 * Preview with a default LoginState, an event callback that does nothing and an empty effect flow,
 * so the collector ends at once and nothing navigates.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
@DefaultPreview
private fun Preview() = TellMeTheme {
    LoginScreen(
        uiState = LoginState(),
        event = {},
        navController = rememberNavController(),
        effect = emptyFlow()
    )
}
