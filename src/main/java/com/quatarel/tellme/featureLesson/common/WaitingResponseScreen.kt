/*
 * Shows a full-screen result page with a status icon, a title, a fixed illustration, a body
 * message and a single action button, stacked and centered over a patterned background. The caller
 * supplies the title, the body and the icon's drawable resource, and can react to the button
 * through onClick. The three previews render the same text with three different icons.
 */
package com.quatarel.tellme.featureLesson.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview

/**
 * The previews differ only in the icon resource, so they compare the icon variants against
 * identical text.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        WaitingResponseScreen(
            responseWaitingTitle = "First Success",
            responseWaitingBody = "We'll get back to you in a day or two. Incase we found anything that you lack in the exam.",
            image = R.drawable.ic_response_success
        )
    }
}

@DefaultPreview
@Composable
private fun Preview1() {
    TellMeTheme {
        WaitingResponseScreen(
            responseWaitingTitle = "First Success",
            responseWaitingBody = "We'll get back to you in a day or two. Incase we found anything that you lack in the exam.",
            image = R.drawable.ic_response_failed
        )
    }
}

@DefaultPreview
@Composable
private fun Preview2() {
    TellMeTheme {
        WaitingResponseScreen(
            responseWaitingTitle = "First Success",
            responseWaitingBody = "We'll get back to you in a day or two. Incase we found anything that you lack in the exam.",
            image = R.drawable.ic_response_onprogress
        )
    }
}

/**
 * The image parameter is a drawable resource id for the top icon. The onClick default is an empty
 * lambda, so a caller that omits it, like the previews, gets a button that does nothing when
 * tapped.
 */
@Composable
fun WaitingResponseScreen(
    responseWaitingTitle: String,
    responseWaitingBody: String,
    image: Int,
    onClick: () -> Unit = {}
) {
    // The background is applied before the status-bar and navigation-bar padding, so the color
    // also fills behind the system bars while the children stay inside the insets and the 16-step
    // horizontal margin.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding()
            .padding(horizontal = TellMeTheme.spacing.space16)
    ) {
        // Box draws its children in declaration order, so the pattern is placed first and sits
        // behind the Column.
        BackgroundPatterns()
        // The top padding comes after verticalScroll, so it belongs to the scrolled content and
        // scrolls away with it rather than staying as a fixed gap.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(top = TellMeTheme.spacing.space110),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This status icon is drawn at a fixed 80dp square and scaled with Fit, so icons of
            // any aspect ratio keep their proportions.
            CustomImage(
                modifier = Modifier.size(80.dp),
                resId = image,
                contentScale = ContentScale.Fit
            )
            // wrapContentSize keeps the title only as wide as its text, and the Column's
            // horizontal alignment is what centers it.
            TextTellMe(
                text = responseWaitingTitle,
                modifier = Modifier
                    .wrapContentSize(),
                color = TellMeTheme.colors.textTitle,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header4
            )
            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space24))
            // This illustration is the same resource in every call, and only the top icon changes.
            CustomImage(
                modifier = Modifier.size(112.dp, 165.dp),
                resId = R.drawable.ic_old_man,
                contentScale = ContentScale.Fit
            )
            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space24))
            // The body fills the width so that a multi-line message is centered line by line, with
            // a small inner horizontal padding.
            TextTellMe(
                text = responseWaitingBody,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = TellMeTheme.spacing.space8),
                color = TellMeTheme.colors.textTitle,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header5
            )
            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space32))
            // The button is always enabled and always uses the keep_practicing label, so callers
            // can change only what happens on click.
            ButtonTellMe(
                onClick = onClick,
                state = ButtonState(
                    text = stringResource(id = R.string.keep_practicing),
                    buttonStatus = ButtonStatus.ENABLE
                ),
                modifier = Modifier.fillMaxWidth(),
                rightIconId = R.drawable.ic_arrow_forward,
                rightIconColorFilter = ColorFilter.tint(TellMeTheme.colors.textStaticWhite),
                rightIconSize = 17
            )
        }
    }
}
