/*
 * Shows a password-reset form inside the settings flow, drawn from a ForgotPassState and reporting
 * user actions as ForgotPassEvent values through the event callback. When the screen first appears
 * it sends GetEmail, and a separate collector turns each ForgotPassEffect into navigation, either
 * back or forward to the OTP route. The continue button hides the keyboard before sending
 * ContinueClick. The loading and bottom-sheet overlays are drawn last inside the Box so they sit
 * above the form.
 */
package com.quatarel.tellme.featureSettings.presentation.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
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
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatternsGame
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.component.TextFieldTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.OTPRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingGraphRoute
import com.quatarel.tellme.core.presentation.ui.route.SettingsResetPasswordRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.helper.hideKeyboard
import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassEffect
import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassEvent
import com.quatarel.tellme.featureAuth.presentation.forgotPass.ForgotPassState

import kotlinx.coroutines.flow.Flow

@Composable
fun ResetPasswordScreen(
    uiState: ForgotPassState,
    event: (ForgotPassEvent) -> Unit,
    navController: NavController,
    effect: Flow<ForgotPassEffect>,

){
    // Composed before the GetEmail request, so the effect collector is launched in the same first
    // composition that sends the request.
    ObserveToEffects(effect, navController)
    // Keyed on Unit, so GetEmail is sent once when the screen enters composition, not on each
    // recomposition; it is sent again only if the screen leaves composition and comes back.
    LaunchedEffect(Unit) {
        event(ForgotPassEvent.GetEmail)
    }
    val scrollState = rememberScrollState()
    val keyboardController = LocalSoftwareKeyboardController.current

    Box(modifier = Modifier
        .fillMaxSize()
        .background(TellMeTheme.colors.bgBackground)
    ){
        BackgroundPatternsGame()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .navigationBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16)
        ){
            // The header's back action does not pop one entry; it navigates to SettingGraphRoute
            // with popUpTo(0) inclusive so earlier entries are removed, and launchSingleTop keeps
            // a second copy of the destination from being pushed.
            ScreenHeader(stringResource(R.string.reset_pass), { navController.navigate(SettingGraphRoute){
                popUpTo(0) { inclusive = true }
                launchSingleTop = true
            } }, modifier = Modifier.padding(top = TellMeTheme.spacing.space16))

            // This inner column scrolls, so a short screen or an open keyboard can still reach the
            // continue button.
            Column(modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = TellMeTheme.spacing.space16)
                .verticalScroll(scrollState),
                verticalArrangement = Arrangement.SpaceBetween
            ){
                Hint(modifier = Modifier.fillMaxWidth()
                    .padding(top = TellMeTheme.spacing.space24)
                )

                TextFieldTellMe(
                    uiState.emailTFS,
                    stringResource(R.string.forget_pass_placeholder_email),
                    { },
                    modifier = Modifier.padding(
                        top = TellMeTheme.spacing.space16,
                        bottom = TellMeTheme.spacing.space12
                    ),
                    keyboardOptions = KeyboardOptions.Default.copy(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                    textStyle = TellMeTheme.typography.label2.copy(
                        textAlign = TextAlign.Left
                    )
                )
                // Takes up the leftover height so the continue button is pushed toward the bottom
                // below the field.
                Spacer(modifier = Modifier.weight(1f))
                ButtonTellMe(
                    {
                        // The keyboard is hidden before the event goes out, so the IME is already
                        // closed when the loading overlay or the bottom sheet appears.
                        hideKeyboard(keyboardController)
                        event(ForgotPassEvent.ContinueClick)
                    },
                    uiState.continueButtonBT,
                    Modifier.padding(bottom = TellMeTheme.spacing.space24)
                )
            }
        }

        // Visibility comes only from uiState.isLoading, and because it is declared after the
        // Column it is drawn above the form.
        Loading(uiState.isLoading) //show loading item
        // Dismissing only reports BottomSheetDismiss; whether the sheet shows is still read from
        // uiState.isBottomSheetOpen, so it closes once the state changes.
        BottomSheetTellMe({
            event(ForgotPassEvent.BottomSheetDismiss)
        }, uiState.isBottomSheetOpen, uiState.bottomSheetState)
    }
}

/**
 * Collects the effect flow for as long as the screen is in composition. Because the key is Unit, a
 * different flow instance passed in a later recomposition is not collected.
 */
@Composable
private fun ObserveToEffects(
    flow: Flow<ForgotPassEffect>,
    navController: NavController
){
    LaunchedEffect(key1 = Unit) {
        flow.collect{  effect->
            when(effect){
                is ForgotPassEffect.NavBack ->{ navController.navigateUp() }

                is ForgotPassEffect.NavToOTP ->{
                    // Builds OTPRoute from the string form of SettingsResetPasswordRoute, the
                    // email carried by the effect, and false.
                    navController.navigate(OTPRoute(SettingsResetPasswordRoute.toString(), effect.email, false))
                }
            }

        }
    }
}

/**
 * Static heading block: a 112 dp key image, the title and a centered description, spaced by
 * space8. The image has a null contentDescription, so accessibility services treat it as
 * decorative.
 */
@Composable
private fun Hint(
    modifier: Modifier = Modifier,
){
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Image(painter = painterResource(R.drawable.img_key), contentDescription = null, modifier = Modifier.size(112.dp))

        TextTellMe(
            stringResource(R.string.reset_pass),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header3
        )
        TextTellMe(
            stringResource(R.string.forget_pass_description_screen),
            color = TellMeTheme.colors.textSubtitle2,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.body2
        )
    }


}
