/*
 * Draws a lesson header with a fixed-size drawable on top, then a centered title with an optional
 * subtitle and an optional level badge beside the text. Spacing, colors and type styles all come
 * from TellMeTheme. The preview renders only an empty theme.
 */
package com.quatarel.tellme.featureLesson.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BadgeTellMe
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.getLevelTagByLevelNumber

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
    }
}

/**
 * A level of -1 is the default and hides the badge, and a null or empty subtitle hides the
 * subtitle.
 */
@Composable
fun TitleLesson(
    title: String,
    subtitle: String? = null,
    image: Int = R.drawable.ic_education,
    size: Size = Size(81F, 80F),
    level: Int = -1
) {
    // Everything stacks from the top and is centered horizontally inside 16-step padding.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(all = TellMeTheme.spacing.space16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
       // Size holds plain floats read as dp, so the default Size(81F, 80F) gives an 81 by 80 dp
       // box, and ContentScale.Fit scales the drawable to sit inside it uncropped.
       CustomImage(
           modifier = Modifier.size(
               width = size.width.dp,
               height = size.height.dp
           ),
           resId = image,
           contentScale = ContentScale.Fit
       )
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space8))
        // Arrangement.Center centers the text column and the badge as one group, so a shown badge
        // pushes the title left of center.
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ){
            Column(
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                TextTellMe(
                    text = title,
                    color = TellMeTheme.colors.textSubtitle2,
                    style = TellMeTheme.typography.header4.copy(
                        fontWeight = FontWeight.W900,
                        fontStyle = FontStyle.Normal
                    ),
                )
                // The check skips both null and "" so no stray spacer gap appears, and it
                // smart-casts subtitle to String for the call below.
                if(!subtitle.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.height(TellMeTheme.spacing.space6))
                    TextTellMe(
                        text = subtitle,
                        modifier = Modifier.fillMaxWidth(),
                        color = TellMeTheme.colors.textTitle,
                        style = TellMeTheme.typography.label2.copy(
                            fontSize = 14.sp
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            }
            // Only -1 suppresses the badge, so any other value, including 0 or other negatives,
            // goes to getLevelTagByLevelNumber.
            if(level != -1)
                BadgeTellMe(
                    text = getLevelTagByLevelNumber(level),
                    textColor = TellMeTheme.colors.textPurple,
                    backgroundColor = TellMeTheme.colors.glowPrimary,
                    modifier = Modifier.padding(all = TellMeTheme.spacing.space8)
                )

        }


    }
}
