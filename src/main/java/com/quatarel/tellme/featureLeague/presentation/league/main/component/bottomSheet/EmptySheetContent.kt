/*
 * Draws a fixed placeholder: a themed label and then an image, stacked and centered horizontally
 * near the top of a column that fills its space and is painted with the theme's container
 * background. It takes no parameters or state, so every call renders the same content. Colors,
 * spacing and typography all come from TellMeTheme, so the look follows whatever theme values are
 * in effect.
 */
package com.quatarel.tellme.featureLeague.presentation.league.main.component.bottomSheet

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

@Composable
fun EmptySheetContent(){
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgContainer),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Arrangement.Top packs children against the top edge with no gap, so this spacer is what
        // moves the label down from the edge.
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space32))
        TextTellMe(
            text = stringResource(id = R.string.there_s_no_rival_yet),
            color = TellMeTheme.colors.textSubtitle3,
            style = TellMeTheme.typography.label3
        )
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space32))
        // ContentScale.Fit scales the drawable to fit inside the 60 by 100 dp box while keeping
        // its aspect ratio, so a drawable of another shape gets blank margins rather than being
        // cropped.
        Image(
            painter = painterResource(R.drawable.ic_gami_logo_reverse) ,
            contentDescription = "",
            modifier = Modifier.size(
                width = 60.dp,
                height = 100.dp
            ),
            contentScale = ContentScale.Fit,
        )
    }
}
