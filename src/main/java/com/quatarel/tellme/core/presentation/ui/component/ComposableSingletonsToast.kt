/*
 * Holds one shared composable lambda that lays out sample toasts on the theme's background color.
 * It first shows three BasicToast samples with zero, one and two button labels, then one each of
 * the error, success, info and warning toasts. Each sample builds a ToastState with fixed title
 * and message text. The basic samples also pass the logo drawable and the container background
 * color, while the typed toasts get only a state. The column fills the available space, pads by
 * 16dp, centers its children horizontally and puts 20dp between them.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

object `ComposableSingletons$ToastKt` {
    // Shows every toast variant stacked in a column.
    internal val lambda_1: @Composable () -> Unit = {
        Column(
            modifier = Modifier.fillMaxSize()
                .background(color = TellMeTheme.colors.bgBackground)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val drawable = R.drawable.ic_logo
            // This first sample sets neither firstBtn nor secondBtn, so both keep ToastState's
            // default values.
            val state = ToastState(
                title = "This is a title", message = "This is a basic Toast"
            )
            val backgroundColor = TellMeTheme.colors.bgContainer
            BasicToast(
                drawableRes = drawable,
                state = state,
                backgroundColor = backgroundColor
            )
            val drawable1 = R.drawable.ic_logo
            // Sets only firstBtn, leaving secondBtn at its default.
            val state1 = ToastState(
                title = "This is a title", message = "This is a basic Toast",
                firstBtn = "FirstBtn"
            )
            val backgroundColor1 = TellMeTheme.colors.bgContainer
            BasicToast(
                drawableRes = drawable1,
                state = state1,
                backgroundColor = backgroundColor1
            )
            val drawable2 = R.drawable.ic_logo
            // Sets both button labels, which makes this the fullest of the three basic samples.
            val state2 = ToastState(
                title = "This is a title", message = "This is a basic Toast",
                firstBtn = "FirstBtn", secondBtn = "SecondBtn"
            )
            val backgroundColor2 = TellMeTheme.colors.bgContainer
            BasicToast(
                drawableRes = drawable2,
                state = state2,
                backgroundColor = backgroundColor2
            )
            // The typed toasts pass no drawable or background color, so only their state differs
            // from one call to the next.
            ErrorToast(
                state = ToastState(
                    title = "Error occurred",
                    message = "Sorry, please try again later."
                )
            )
            SuccessToast(
                state = ToastState(
                    title = "Message sent",
                    message = "Your message has been sent We'll get back to you soon."
                )
            )
            InfoToast(
                state = ToastState(
                    title = "Attention",
                    message = "Our website will be undergoing scheduled maintenance tonight from 10 PM to 2 AM."
                )
            )
            // Reuses the info sample's message text under its own title.
            WarningToast(
                state = ToastState(
                    title = "Oops! No Internet Connection",
                    message = "Our website will be undergoing scheduled maintenance tonight from 10 PM to 2 AM."
                )
            )
        }
    }
}
