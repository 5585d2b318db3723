/*
 * Lays out a fixed illustration above a row of two equal-width outlined buttons labelled from the
 * save and update string resources. The composable holds no state, and each button's click goes
 * straight to its own callback, onSave or onUpdate.
 */
package com.quatarel.tellme.featureLeague.presentation.league.profile

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BorderButton
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

/**
 * Both callbacks default to empty lambdas, so a caller that omits one gets a button that does
 * nothing when tapped.
 */
@Composable
fun UploadPhotoBottomSheetContent(
    onSave: ()->Unit = {},
    onUpdate: ()->Unit = {}
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The image spans the full width at a fixed 200 dp height, and ContentScale.Fit scales it
        // to fit inside that box without cropping, which can leave empty bands at the sides or top
        // and bottom.
        Image(
            painter = painterResource(R.drawable.ic_old_man),
            contentDescription = "upload file league",
            modifier = Modifier
                .fillMaxWidth()
                .height(200.dp),
            contentScale = ContentScale.Fit
        )
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Both buttons use weight(1f), so they share the width left after padding and the
            // spacer equally; for example, a 360 dp row loses 32 dp to padding and 16 dp to the
            // spacer, giving 156 dp per button.
            BorderButton(
                onClick = onSave,
                state = ButtonState(stringResource(R.string.save)),
                modifier = Modifier.weight(1f),
                textColor = TellMeTheme.colors.textTitle,
            )
            Spacer(modifier = Modifier.width(16.dp))
            // Only this button passes strokeColor; Save keeps BorderButton's default outline.
            BorderButton(
                onClick = onUpdate,
                state = ButtonState(stringResource(R.string.update)),
                modifier = Modifier.weight(1f),
                strokeColor = TellMeTheme.colors.strokeSurfaceSelectStroke,
                textColor = TellMeTheme.colors.textTitle,
            )
        }
    }
}
