/*
 * Shows a full-screen loading overlay only while isLoading is true. The overlay is a patterned
 * background raised with zIndex, holding a centred, scrollable column: the title with an optional
 * icon, an optional image, the description and a progress bar. Separately, a coroutine keyed on
 * isLoading runs loadProgress and writes each value it reports into remembered state. When
 * isLoading is false no UI is emitted, but the effect still runs with false.
 */
package com.quatarel.tellme.core.presentation.ui.component.loading

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatternsWithColumn
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureLesson.components.loadProgress
import kotlinx.coroutines.launch
import unnamed.CustomProgressBar

/**
 * isError and onClick never affect the layout here; isError is only handed to loadProgress.
 */
@Composable
fun LoadingScreen(
    title: String,
    description: String,
    isLoading: Boolean = false,
    isError: Boolean = false,
    imageId: Int? = null,
    iconId: Int? = null,
    onClick: () -> Unit = {}
) {
    // Remembered across recompositions and starts at 0f; it lives until LoadingScreen leaves the
    // composition.
    val currentProgress = remember { mutableStateOf(0f) }

    // Keyed only on isLoading. When it flips, the running coroutine is cancelled and a new one
    // starts. A change to isError alone does not restart it, so loadProgress keeps the isError
    // value from the last isLoading change.
    LaunchedEffect(isLoading) {
        // Child coroutine of the effect scope, so it is cancelled together with the effect.
        launch {
            // Each value passed to updateProgress overwrites currentProgress.
            loadProgress(
                isLoading = isLoading,
                isError = isError,
                updateProgress = {
                    currentProgress.value = it
                }
            )
        }
    }

    // When false this branch composes nothing, so the overlay disappears at once while the effect
    // above still runs.
    if (isLoading) {
        // zIndex(10f) draws the overlay above siblings in the same parent that have a lower
        // zIndex.
        BackgroundPatternsWithColumn(
            modifier = Modifier
                .fillMaxSize()
                .zIndex(10f)
                .background(TellMeTheme.colors.bgBackground),
        ) {
            // Padding comes before verticalScroll, so the space44 inset stays fixed outside the
            // scrolling area. Arrangement.Center centres the content only when it is shorter than
            // the screen.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .zIndex(10f)
                    .padding(TellMeTheme.spacing.space44)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Alignment.Bottom lines up the icon's bottom edge with the title's bottom edge.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    TextTellMe(
                        text = title,
                        modifier = Modifier.wrapContentSize(),
                        color = TellMeTheme.colors.textTitle,
                        textAlign = TextAlign.Center,
                        style = TellMeTheme.typography.header3
                    )
                    // The spacer is emitted only together with the icon, so a null iconId leaves
                    // the title centred on its own. The icon is 36x48 dp and tinted with the title
                    // colour.
                    iconId?.let {
                        Spacer(modifier = Modifier.width(TellMeTheme.spacing.space6))
                        CustomImage(
                            modifier = Modifier.size(width = 36.dp, height = 48.dp),
                            resId = it,
                            tint = TellMeTheme.colors.textTitle,
                            contentScale = ContentScale.Fit
                        )
                    }
                }
                Spacer(modifier = Modifier.height(TellMeTheme.spacing.space24))
                // Both surrounding spacers stay when imageId is null, so the title and description are
                // then separated by two space24 gaps.
                imageId?.let {
                    // Fixed 120 dp square, with Fit scaling so the whole drawable stays visible.
                    CustomImage(
                        modifier = Modifier.size(size = 120.dp),
                        resId = it,
                        contentScale = ContentScale.Fit
                    )
                }
                Spacer(modifier = Modifier.height(TellMeTheme.spacing.space24))
                // fillMaxWidth lets TextAlign.Center centre each wrapped line across the full
                // column width.
                TextTellMe(
                    text = description,
                    modifier = Modifier.fillMaxWidth(),
                    color = TellMeTheme.colors.textTitle,
                    textAlign = TextAlign.Center,
                    style = TellMeTheme.typography.header4
                )
                Spacer(modifier = Modifier.height(TellMeTheme.spacing.space24))
                // Horizontal padding of space20 narrows the progress bar relative to the text
                // above it.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            horizontal = TellMeTheme.spacing.space20,
                            vertical = 0.dp
                        ),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Only composed inside the isLoading branch, so the bar always receives true
                    // here.
                    CustomProgressBar(
                        isLoading = isLoading,
                    )
                }
            }
        }
    }
}
