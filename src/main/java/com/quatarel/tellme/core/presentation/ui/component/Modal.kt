/*
 * Shows two modal bottom sheets in the app theme, each only while a visible flag is true. The
 * first builds its body from a BottomSheetState: an optional image, title, subtitle with icon,
 * scrollable description and up to three buttons. Each button hides the sheet, then calls the
 * caller's onDismiss, then its own callback from the state. The second is a bare sheet with square
 * corners and no drag handle that hosts the caller's content and can refuse dismissal. In both,
 * the sheet leaves composition only when the caller clears the visible flag, and onDismiss is
 * where the sheet reports that it is closing.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview

import kotlinx.coroutines.launch

/**
 * Wraps nothing in the theme, so the preview renders no content.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
    }
}

/**
 * The default sheetState reads bottomSheetState.isCancellable to decide which proposed value
 * changes the sheet accepts. When it is not cancellable, any change except one to Hidden is
 * accepted, so a swipe down is refused and the sheet stays. When it is cancellable, only a change
 * to Hidden is accepted. skipPartiallyExpanded makes the sheet open straight to its full height
 * instead of stopping halfway.
 */
@Composable
fun BottomSheetTellMe(
    onDismiss: () -> Unit,
    visible: Boolean,
    bottomSheetState: BottomSheetState,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = {
            if(bottomSheetState.isCancellable) {
                it == SheetValue.Hidden
            } else {
                it != SheetValue.Hidden
            }
        }
    ),
) {
    // The sheet and the scope live only while visible is true, so clearing visible removes both
    // and cancels any coroutine still pending in that scope.
    if (visible) {
        val scope = rememberCoroutineScope()
        // A dismiss request from outside the buttons calls both the caller's onDismiss and the
        // state's onDismiss. The buttons below call only the caller's onDismiss plus their own
        // callback, never the state's onDismiss.
        ModalBottomSheet(
            onDismissRequest = {
                onDismiss()
                bottomSheetState.onDismiss()
            },
            modifier = modifier.fillMaxWidth(),
            sheetState = sheetState,
            containerColor = TellMeTheme.colors.bgContainer
        ) {

            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 16.dp)
            ) {
                // Each optional part below renders only when its field is non-null, so a state
                // with just a title and one button text shows only those two.
                bottomSheetState.imageId?.let {  imageId ->
                    Image(
                        painter = painterResource(imageId),
                        contentDescription = null,
                        modifier = Modifier.size(100.dp)
                    )
                }

                Column(
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    bottomSheetState.title?.let {
                        TextTellMe(
                            text = it,
                            textAlign = TextAlign.Center,
                            style = TellMeTheme.typography.header4
                        )
                    }

                    bottomSheetState.subTitle?.let {
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            TextTellMe(
                                text = it,
                                color = TellMeTheme.colors.textSubtitle2,
                                textAlign = TextAlign.Center,
                                style = TellMeTheme.typography.header5,
                            )
                            // The icon sits to the right of the subtitle text in the same row and
                            // can only appear when a subtitle is set.
                            bottomSheetState.subTitleIcon?.let {
                                CustomImage(modifier = Modifier.size(20.dp), resId = it, contentScale = ContentScale.Fit)
                            }
                        }
                    }

                    bottomSheetState.description?.let {
                        // A long description scrolls inside a box capped at 500dp. Because padding
                        // comes after verticalScroll, it pads the scrolled content rather than the
                        // visible window.
                        val scrollState = rememberScrollState()

                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .heightIn(max = 500.dp)
                                .verticalScroll(scrollState)
                                .padding(horizontal = TellMeTheme.spacing.space4),
                            contentAlignment = Alignment.TopStart
                        ) {
                            TextTellMe(
                                text = it,
                                color = TellMeTheme.colors.textSubtitle2,
                                style = TellMeTheme.typography.label2,
                                textAlign = TextAlign.Start,
                                overflow = TextOverflow.Clip,
                            )
                        }
                    }
                }
                // Every button carries weight(1f), so the shown buttons split the row equally;
                // with two shown, each gets half the width left after the 12dp gap.
                Row(
                    horizontalArrangement = Arrangement.spacedBy(12.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    bottomSheetState.strokeButtonText?.let {
                        BorderButton(
                            onClick = {
                                scope.launch {
                                    // hide() suspends until the slide-out animation finishes, so
                                    // onDismiss and the button callback run only after the sheet
                                    // has closed. Calling them first could remove the sheet
                                    // partway through its animation.
                                    sheetState.hide()
                                    onDismiss()
                                    bottomSheetState.onStrokeClick()
                                }
                            },
                            state = ButtonState(text = it),
                            modifier = Modifier.weight(1f)
                        )
                    }

                    bottomSheetState.solidButtonText?.let {
                        // Follows the same hide-then-notify order as the stroke button, and also
                        // shows the state's right icon when one is set.
                        ButtonTellMe(
                            onClick = {
                                scope.launch {
                                    sheetState.hide()
                                    onDismiss()
                                    bottomSheetState.onSolidClick()
                                }
                            },
                            state = ButtonState(text = it),
                            modifier = Modifier.weight(1f),
                            rightIconId = bottomSheetState.rightIcon
                        )
                    }

                    bottomSheetState.negativeButtonText?.let {
                        ButtonTellMe(
                            onClick = {
                                scope.launch {
                                    sheetState.hide()
                                    onDismiss()
                                    bottomSheetState.onNegativeClick()
                                }
                            },
                            state = ButtonState(text = it),
                            modifier = Modifier.weight(1f),
                        )
                    }
                }
            }
        }
    }
}

/**
 * The default sheetState refuses every change to Hidden, so swipes cannot close this sheet, and
 * dismissOnClick decides what a dismiss request does.
 */
@Composable
fun BottomSheetTellMeWithContent(
    onDismiss: () -> Unit,
    visible: Boolean,
    bottomSheetState: BottomSheetState,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(
        skipPartiallyExpanded = true,
        confirmValueChange = { it != SheetValue.Hidden },
    ),
    dismissOnClick: Boolean = true,
    content: @Composable () -> Unit
) {
    // The scope is remembered outside the visible check, so it survives visibility toggles and is
    // available for the re-show below.
    val scope = rememberCoroutineScope()

    if (visible) {
        ModalBottomSheet(
            onDismissRequest = {
                if (dismissOnClick) {
                    onDismiss()
                    bottomSheetState.onDismiss()
                } else {
                    // With dismissOnClick false, the request is answered by animating the sheet
                    // back open, so the sheet stays and no callback fires.
                    scope.launch { sheetState.show() }
                }
            },
            modifier = modifier,
            sheetState = sheetState,
            shape = RoundedCornerShape(0.dp),
            containerColor = TellMeTheme.colors.bgContainer,
            dragHandle = null,
            content = {
                content()
            }
        )
    }
}
