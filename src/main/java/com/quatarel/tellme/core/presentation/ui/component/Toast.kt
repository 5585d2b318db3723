/*
 * Draws a toast card from a ToastState. ToastTellMe checks visibility, then maps the numeric type
 * to one of four thin wrappers. Each wrapper picks an icon drawable and a container color and
 * passes them, with the state, to BasicToast. BasicToast lays out the icon beside a title, a
 * description and up to two text buttons whose clicks call back into the same ToastState. The
 * second button sits inside the first button's row, so it can only appear when the first button
 * text is present.
 */
package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview

/**
 * Two backgrounds with the same r12 shape are stacked: the Box paints bgBackground, and the Row
 * paints the type color over it, so the visible tint is always layered on that base color rather
 * than on whatever lies behind the toast.
 */
@Composable
fun BasicToast(
    icon: Int,
    toastState: ToastState,
    color: Color,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .background(
                color = TellMeTheme.colors.bgBackground,
                shape = TellMeTheme.shapes.r12,
            ),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(
                    color = color,
                    shape = TellMeTheme.shapes.r12,
                )
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // With a null contentDescription, accessibility services skip the icon, so the title
            // and description are the only announced content.
            Image(
                painter = painterResource(icon),
                contentDescription = null,
                modifier = Modifier.size(24.dp)
            )

            // weight(1f) gives the text column whatever width is left after the 24dp icon and the
            // 12dp gap, so long text wraps instead of pushing past the card edge.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ){
                TextTellMe(
                    text = toastState.title,
                    modifier = Modifier
                        .padding(bottom = 6.dp),
                    color = TellMeTheme.colors.textTitle,
                    style = TellMeTheme.typography.header5,
                )

                TextTellMe(
                    text = toastState.description,
                    color = TellMeTheme.colors.textSubtitle3,
                    style = TellMeTheme.typography.body2,
                )

                // The whole button row depends on firstBtnText alone, so a state with only
                // secondBtnText set shows no buttons at all.
                if(toastState.firstBtnText != null){
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(40.dp),
                        verticalAlignment = Alignment.Top
                    ){
                        // Combined with indication = null below, this gives the button no ripple
                        // or other visual press feedback.
                        val firstBtnInteractionSource = remember { MutableInteractionSource() }
                        // Keyed on toastState, the lambda is rebuilt only when a different
                        // (non-equal) state arrives, so clickable sees the same onClick across
                        // recompositions of an unchanged toast.
                        val onClickFirstBtn = remember(toastState) {
                            { toastState.onFirstBtnClick() }
                        }
                        // clickable comes before the padding modifiers, so the padding lies inside
                        // the clickable area and enlarges the touch target by 10dp above, below
                        // and at the end.
                        TextTellMe(
                            text = toastState.firstBtnText,
                            modifier = Modifier
                                .clickable(
                                    interactionSource = firstBtnInteractionSource,
                                    indication = null,
                                    onClick = onClickFirstBtn
                                )
                                .padding(vertical = 10.dp)
                                .padding(end = 10.dp),
                            style = TellMeTheme.typography.button2,
                        )

                        // The second button's remember calls run only while this branch is taken,
                        // so its interaction source is created or dropped whenever secondBtnText
                        // toggles between null and non-null.
                        if(toastState.secondBtnText != null){
                            val secondBtnInteractionSource = remember { MutableInteractionSource() }
                            val onClickSecondBtn = remember(toastState) {
                                { toastState.onSecondBtnClick() }
                            }

                            // Padding on all four sides, plus the row's 40dp spacing, separates
                            // this button from the first; the leading 10dp also shifts its text
                            // further right.
                            TextTellMe(
                                text = toastState.secondBtnText,
                                modifier = Modifier
                                    .clickable(
                                        interactionSource = secondBtnInteractionSource,
                                        indication = null,
                                        onClick = onClickSecondBtn
                                    )
                                    .padding(10.dp),
                                style = TellMeTheme.typography.button2,
                            )
                        }

                    }
                }
            }
        }
    }
}

/**
 * The four wrappers below differ only in the icon drawable and the container color they pass to
 * BasicToast.
 */
@Composable
internal fun ErrorToast(
    toastState: ToastState,
    modifier: Modifier = Modifier
) {
    BasicToast(
        icon = R.drawable.ic_error,
        toastState = toastState,
        color = TellMeTheme.colors.bgFalseContainer,
        modifier = modifier
    )
}

@Composable
internal fun SuccessToast(
    toastState: ToastState,
    modifier: Modifier = Modifier
) {
    BasicToast(
        icon = R.drawable.ic_success,
        toastState = toastState,
        color = TellMeTheme.colors.bgTrueContainer,
        modifier = modifier
    )
}

@Composable
internal fun InfoToast(
    toastState: ToastState,
    modifier: Modifier = Modifier
) {
    BasicToast(
        icon = R.drawable.ic_info,
        toastState = toastState,
        color = TellMeTheme.colors.bgInfoContainer,
        modifier = modifier
    )
}

@Composable
internal fun WarningToast(
    toastState: ToastState,
    modifier: Modifier = Modifier
) {
    BasicToast(
        icon = R.drawable.ic_alert,
        toastState = toastState,
        color = TellMeTheme.colors.bgWarningContainer,
        modifier = modifier
    )
}

@Composable
fun ToastTellMe(
    visible: Boolean,
    toastState: ToastState,
    modifier: Modifier = Modifier,
) {
    // Returning early emits nothing, so a hidden toast takes no layout space and disappears
    // without any exit animation.
    if(!visible) return
    // type: 0 = error, 1 = success, 2 = info, 3 = warning
    when(toastState.type) {
        0 -> ErrorToast(toastState, modifier)
        1 -> SuccessToast(toastState, modifier)
        2 -> InfoToast(toastState, modifier)
        3 -> WarningToast(toastState, modifier)
        else -> {}
    }
}

@DefaultPreview
@Composable
private fun Preview(){
    TellMeTheme{

    }
}
