/*
 * Renders the email signup screen in Jetpack Compose as a one-way loop: SignupScreen draws only
 * what the given SignupState holds and reports each user action as a SignupEvent through the event
 * callback, without changing any state itself. One-shot SignupEffect values arrive on a Flow that
 * ObserveToEffects collects, either to navigate or to start the Google Identity sign-in flow. The
 * result of that flow comes back as another event carrying the credential. Hint and ActionButtons
 * are stateless pieces of the layout, and the layout shrinks its spacing while the software
 * keyboard is visible so the form stays in view.
 */
package com.quatarel.tellme.featureAuth.presentation.signup

import android.app.Activity
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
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
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BorderButton
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.HorizontalDividerWithText
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.TextFieldTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.hideKeyboard
import com.quatarel.tellme.core.presentation.ui.route.HomeGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.LoginRoute
import com.quatarel.tellme.core.presentation.ui.route.OTPRoute
import com.quatarel.tellme.core.presentation.ui.route.SetupProfileRoute
import com.quatarel.tellme.core.presentation.ui.route.SignupRoute
import com.google.android.gms.auth.api.identity.BeginSignInRequest
import com.google.android.gms.auth.api.identity.Identity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Feeds a fixed state with an email and an error message, a no-op event handler and an empty
 * effect flow, so nothing navigates or launches in the preview.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        val state = SignupState(
            emailState = TextFieldState(
                value = "user@mail.example",
                errorMessage = stringResource(R.string.input_error)
            ),
            continueButtonState = ButtonState(
                text = "Continue",
            )
        )
        // emptyFlow completes at once, so the effect collector in ObserveToEffects finishes
        // without handling anything.
        SignupScreen(state, {}, rememberNavController(), emptyFlow())
    }
}

/**
 * Stateless screen: every field, button label, loading flag and bottom sheet comes from uiState,
 * and every interaction becomes a SignupEvent. The caller owns the state and must recompose with a
 * new SignupState for anything on screen to change.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun SignupScreen(
    uiState: SignupState,
    event: (SignupEvent) -> Unit,
    navController: NavController,
    effect: Flow<SignupEffect>,
) {
    // Set up before the layout, so effects sent by the state holder are collected for as long as
    // this screen stays in composition.
    ObserveToEffects(event, effect, navController)

    val scroll = rememberScrollState()
    val keyboardController = LocalSoftwareKeyboardController.current
    val context = LocalContext.current
    // The safe cast gives null when the context is not a ComponentActivity, and then window and
    // controller are null too, so the bar-hiding effect below does nothing instead of crashing.
    val activity = context as? ComponentActivity
    val window = activity?.window
    val controller = window?.let {
        WindowInsetsControllerCompat(it, it.decorView)
    }
    // Hide the system navigation bar while this screen is shown
    DisposableEffect(Unit) {
        controller?.hide(WindowInsetsCompat.Type.navigationBars())
        // Keyed on Unit, the effect runs once each time the screen enters composition; onDispose
        // shows the navigation bar again when the screen leaves, so later screens are not left
        // without it.
        onDispose {
            controller?.show(WindowInsetsCompat.Type.navigationBars())
        }
    }

    Box(
        Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
    ) {
        // Drawn first inside the Box, so the pattern sits behind the scrolling column.
        BackgroundPatterns()
        // The inset paddings come before verticalScroll, so the scrollable area itself ends above
        // the status bar, the navigation bar and the keyboard; imePadding lets the user scroll
        // down to the buttons while typing.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .imePadding()
                .verticalScroll(scroll),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
        ) {
            // Read during composition, so the column recomposes whenever the keyboard opens or
            // closes, and the spacing values below switch with it.
            val isImeVisible = WindowInsets.isImeVisible
            // With the keyboard hidden, the hint gets space80 above and space110 below; while the
            // keyboard shows, these drop to space16 and space8 so the field and buttons fit in the
            // smaller viewport.
            val topSpace = if (!isImeVisible) TellMeTheme.spacing.space80 else TellMeTheme.spacing.space16
            val bottomSpace = if (!isImeVisible) TellMeTheme.spacing.space110 else TellMeTheme.spacing.space8
            Hint(
                Modifier
                    .fillMaxWidth()
                    .padding(
                        top = topSpace,
                        bottom = bottomSpace,
                    )
            )
            // Each keystroke is sent as OnEmailChanged, while the field shows whatever
            // uiState.emailState holds, so the text and the error message change only after the
            // state holder emits a new state.
            TextFieldTellMe(
                textFieldState = uiState.emailState,
                onValueChange = {
                    event(SignupEvent.OnEmailChanged(it))
                },
                placeholder = stringResource(R.string.signup_placeholder_email),
                modifier = Modifier
                    .padding(horizontal = TellMeTheme.spacing.space16)
                    .padding(bottom = TellMeTheme.spacing.space0),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done
                ),
                textStyle = TellMeTheme.typography.label2.copy(textAlign = TextAlign.Left),
            )
            val fullText = stringResource(R.string.terms_text)
            // The link text inside the terms string depends on the layout direction
            val linkText = if (LocalLayoutDirection.current == LayoutDirection.Rtl) {
                "شرایط استفاده"
            } else {
                "Terms of Service"
            }
            val startIndex = fullText.indexOf(linkText)
            val endIndex = startIndex + linkText.length
            val annotatedString = buildAnnotatedString {
                append(fullText)
                if (startIndex >= 0) {
                    // Only the matched range turns blue and underlined; the rest of the text keeps
                    // the color passed to TextTellMe.
                    addStyle(
                        style = SpanStyle(
                            color = TellMeTheme.colors.textBlue,
                            textDecoration = TextDecoration.Underline
                        ),
                        start = startIndex,
                        end = endIndex
                    )
                    addStringAnnotation(
                        tag = "TERMS",
                        annotation = "terms_of_service",
                        start = startIndex,
                        end = endIndex
                    )
                }
            }

            // Any tap on the whole line sends TermsClick, not only a tap on the link range, and
            // the null indication removes the ripple. Because the padding follows clickable, the
            // tap area includes the top padding and the bottom padding, which is space72 while the
            // keyboard is hidden.
            TextTellMe(
                text = annotatedString,
                color = TellMeTheme.colors.textTitle,
                style = TellMeTheme.typography.label4,
                textAlign = TextAlign.Start,
                softWrap = true,
                maxLines = 1,
                modifier = Modifier
                    .padding(horizontal = TellMeTheme.spacing.space16)
                    .fillMaxWidth()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            event(SignupEvent.TermsClick)
                        }
                    )
                    .padding(
                        top = TellMeTheme.spacing.space2,
                        bottom = if (!isImeVisible) TellMeTheme.spacing.space72 else TellMeTheme.spacing.space8
                    )
            )
            // Every action hides the keyboard before sending its event, so the keyboard is already
            // closed when navigation or the Google sign-in UI follows.
            ActionButtons(
                state = uiState.continueButtonState,
                onContinue = {
                    hideKeyboard(keyboardController)
                    event(SignupEvent.ContinueClick)
                },
                onContinueWithGoogle = {
                    hideKeyboard(keyboardController)
                    event(SignupEvent.ContinueWithGoogleClick)
                },
                onHaveAccount = {
                    hideKeyboard(keyboardController)
                    event(SignupEvent.IHaveAccountClick)
                },
                modifier = Modifier
                    .padding(horizontal = TellMeTheme.spacing.space16)
                    .padding(bottom = TellMeTheme.spacing.space32)
            )
        }
    }
    // Loading and the bottom sheet are siblings placed after the Box, so they draw over the whole
    // screen. Dismissing the sheet only sends BottomSheetDismiss, and the state holder must clear
    // isBottomSheetOpen for the sheet to go away.
    Loading(uiState.isLoading)
    BottomSheetTellMe(
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState,
        onDismiss = { event(SignupEvent.BottomSheetDismiss) })
}

/**
 * Turns one-shot effects into navigation and Google sign-in. It draws no UI; it keeps the result
 * launcher and the effect collector alive while the screen is composed.
 */
@Composable
private fun ObserveToEffects(
    onEvent: (SignupEvent) -> Unit,
    effect: Flow<SignupEffect>,
    navController: NavController
) {
    val context = LocalContext.current

    // Created during composition and remembered, so the same launcher registration survives
    // recompositions and can be used later from inside the collector.
    val googleSignInLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartIntentSenderForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // Reads the signed-in credential from the returned intent and hands it to the state
            // holder for verification.
            val credential =
                Identity.getSignInClient(context).getSignInCredentialFromIntent(result.data)
            onEvent(SignupEvent.VerifyGoogleLogin(credential))
        }

    }

    // Keyed on Unit, the collector starts once when the screen enters composition and is cancelled
    // when the screen leaves, so effects emitted after that are not handled here.
    LaunchedEffect(Unit) {
        effect.collect {
            when (it) {
                SignupEffect.NavBack -> navController.navigateUp()
                SignupEffect.NavToLogin -> navController.navigate(LoginRoute)
                is SignupEffect.NavToOTP -> navController.navigate(OTPRoute(SignupRoute.toString(), it.email))
                is SignupEffect.NavToSetupProfile -> navController.navigate(SetupProfileRoute(  it.firstName,it.lastName))
                is SignupEffect.OpenGoogleAuthUrl -> {
                    // beginSignIn runs asynchronously. On success its pending intent is launched
                    // through googleSignInLauncher, whose callback then sends VerifyGoogleLogin;
                    // on failure the error is only logged and no event reaches the state holder.
                    val client = Identity.getSignInClient(context)
                    // Requests a Google ID token for the given server client ID. Because it does
                    // not filter by authorized accounts, it offers every Google account on the
                    // device, not only accounts that have already signed in to this app.
                    val request = BeginSignInRequest.builder()
                        .setGoogleIdTokenRequestOptions(
                            BeginSignInRequest.GoogleIdTokenRequestOptions.builder()
                                .setSupported(true)
                                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                                .setFilterByAuthorizedAccounts(false)
                                .build()
                        )
                        .build()

                    client.beginSignIn(request)
                        .addOnSuccessListener { result ->
                            try {
                                // An exception from reading the intent sender or from launching it
                                // is logged and then swallowed, so the user sees no change.
                                val intent = result.pendingIntent.intentSender
                                googleSignInLauncher.launch(
                                    IntentSenderRequest.Builder(intent).build()
                                )
                            } catch (e: Exception) {
                                Log.e("GoogleSignIn", "Launch failed", e)
                            }
                        }
                        .addOnFailureListener { e ->
                            Log.e("GoogleSignIn", "Sign-in failed", e)
                        }
                }

                is SignupEffect.NavToHome -> {
                    // popUpTo(0) with inclusive pops back-stack entries as the home graph is
                    // pushed. launchSingleTop avoids adding a second home entry if home is already
                    // on top.
                    navController.navigate(HomeGraphRoute) {
                        popUpTo(0) {
                            inclusive = true
                        }
                        launchSingleTop = true
                    }
                }
            }
        }
    }
}


/**
 * Shows a centered illustration, title and description above the email field. The caller passes
 * the keyboard-dependent top and bottom padding through modifier, and this adds a further space12
 * at the bottom.
 */
@Composable
private fun Hint(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.padding(bottom = TellMeTheme.spacing.space12),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space6),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null contentDescription marks the image as decorative, so screen readers skip it.
        Image(
            painter = painterResource(R.drawable.img_email),
            contentDescription = null,
            modifier = Modifier.size(112.dp)
        )
        TextTellMe(
            text = stringResource(R.string.signup_title),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header3,
            modifier = Modifier.padding(vertical = TellMeTheme.spacing.space4)
        )
        TextTellMe(
            text = stringResource(R.string.signup_description),
            color = TellMeTheme.colors.textSubtitle2,
            style = TellMeTheme.typography.body2,
            textAlign = TextAlign.Center
        )
    }
}

/**
 * Only the primary button takes its state from the caller. The Google button builds a fresh
 * ButtonState from a string resource on each composition, so nothing in SignupState changes it.
 */
@Composable
private fun ActionButtons(
    state: ButtonState,
    onContinue: () -> Unit,
    onContinueWithGoogle: () -> Unit,
    onHaveAccount: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ButtonTellMe(
            onClick = onContinue,
            state = state,
            modifier = Modifier
        )
        HorizontalDividerWithText(
            text = stringResource(R.string.or),
        )
        BorderButton(
            onClick = onContinueWithGoogle,
            state = ButtonState(
                text = stringResource(R.string.signup_btn_continue_with_google)
            ),
            leftIconId = R.drawable.ic_google_symbol
        )
        // The sign-in link is plain text made clickable with no ripple. Because the padding
        // follows clickable, the space24 above it and the 4.dp on every side are inside its tap
        // area.
        TextTellMe(
            text = stringResource(R.string.signup_btn_no_account),
            modifier = Modifier
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onHaveAccount() }
                )
                .padding(top = TellMeTheme.spacing.space24)
                .padding(4.dp),
            color = TellMeTheme.colors.textBlue,
            style = TellMeTheme.typography.label2,
        )
    }
}
