/*
 * Renders one purchasable coin package as a fixed-width card. The card shows a chest over a ray
 * pattern, the package title, its coin amount and a price button that hands the item to onClick.
 * The button fakes a pressed 3D look: a Spacer of the same measured size sits underneath, pushed
 * down by the theme's shadowButton size, and the button slides down onto it while a finger is
 * held. onGloballyPositioned writes the button's pixel size into shared state, and both the Spacer
 * and the touch handler read it. That size is zero until the first layout pass.
 */
package com.quatarel.tellme.featureBilling.presentation.shop.components

import android.view.MotionEvent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.patterns.AnimatedVariableWidthRayPattern
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureBilling.domain.model.PackagesItemModel

/**
 * The same item that is passed in goes back through onClick, so the caller knows which package was
 * picked without keeping extra state.
 */
@Composable
fun CoinPackagesCard(
    item: PackagesItemModel,
    modifier: Modifier = Modifier,
    onClick: (PackagesItemModel) -> Unit
) {
    Box(
        modifier = modifier.padding(horizontal = TellMeTheme.spacing.space8),
        contentAlignment = Alignment.TopStart
    ) {
        // Shadow and background use the same r20 shape, so the shadow follows the rounded outline
        // instead of a rectangle.
        Column(
            modifier = Modifier
                .width(142.dp)
                .shadow(
                    elevation = 8.dp,
                    shape = TellMeTheme.shapes.r20,
                    spotColor = TellMeTheme.colors.bgPrimaryOpacity12
                )
                .background(
                    color = TellMeTheme.colors.bgContainer,
                    shape = TellMeTheme.shapes.r20
                ),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Box draws later children on top, so the 84.dp chest is centred over the 120.dp
            // animated rays.
            Box(contentAlignment = Alignment.Center) {
                AnimatedVariableWidthRayPattern(
                    modifier = Modifier.size(120.dp),
                    color = TellMeTheme.colors.bgPrimary
                )
                CustomImage(
                    modifier = Modifier.size(84.dp),
                    resId = R.drawable.img_chest,
                    contentScale = ContentScale.Fit
                )
            }
            TextTellMe(
                text = item.title,
                color = TellMeTheme.colors.textSubtitle3,
                style = TellMeTheme.typography.header5.copy(fontWeight = FontWeight.W800)
            )
            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space4))
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The amount goes through toString, so no digit grouping or locale formatting is
                // applied.
                TextTellMe(
                    text = item.amount.toString(),
                    color = TellMeTheme.colors.textOnPrimary,
                    style = TellMeTheme.typography.header5
                )
                Spacer(modifier = Modifier.width(TellMeTheme.spacing.space2))
                CustomImage(
                    modifier = Modifier
                        .size(24.dp)
                        .padding(TellMeTheme.spacing.space4),
                    resId = R.drawable.ic_coin_art,
                    contentScale = ContentScale.Fit
                )
            }
            // Both children align TopStart inside the 64.dp, space14-padded area, so they share
            // one origin and their y offsets compare directly.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .padding(TellMeTheme.spacing.space14),
                contentAlignment = Alignment.TopStart
            ) {
                // Holds the button size in pixels, starting at IntSize(0, 0); remember keeps it
                // across recompositions so the Spacer and the touch checks see the last layout.
                val buttonSize = remember { mutableStateOf(IntSize(0, 0)) }
                // Target vertical offset of the button: 0.dp when raised, shadowButton while
                // pressed.
                val buttonShadow = remember { mutableStateOf(0.dp) }
                val shadowButton = TellMeTheme.size.shadowButton
                // Eases the button toward buttonShadow over 50 ms; for example, with a 4.dp
                // shadowButton a press moves the button from y 0 to 4.dp, landing exactly on the
                // Spacer below.
                val animatedOffset = animateDpAsState(
                    targetValue = buttonShadow.value,
                    animationSpec = tween(50),
                    label = "buttonAnim"
                )
                // Copies the button's pixel size in dp for the current density, so 300 px at
                // density 2.5 gives 120.dp. Its offset never changes, so its lower strip shows
                // under a raised button as a ledge.
                Spacer(
                    modifier = Modifier
                        .width(
                            width = with(LocalDensity.current) { buttonSize.value.width.toDp() }
                        )
                        .height(
                            height = with(LocalDensity.current) { buttonSize.value.height.toDp() }
                        )
                        .offset(
                            x = 0.dp,
                            y = shadowButton
                        )
                        .clip(TellMeTheme.shapes.r12)
                        .background(color = TellMeTheme.colors.strokeOnPrimary, shape = TellMeTheme.shapes.r12)
                )
                // Rebuilt only when shadowButton, onClick or item changes. buttonShadow and
                // buttonSize are State objects read when each event arrives, so they need not be
                // keys.
                val onTouchEvent = remember(shadowButton, onClick, item) {
                    { motionEvent: MotionEvent ->
                        when (motionEvent.action) {
                            MotionEvent.ACTION_DOWN -> {
                                // Finger down sinks the button onto its ledge.
                                buttonShadow.value = shadowButton
                            }

                            MotionEvent.ACTION_UP -> {
                                buttonShadow.value = 0.dp // رفع سایه
                                // Coordinates are relative to the button, and the ranges are
                                // inclusive, so a release exactly on the right or bottom edge
                                // still counts. toInt truncates toward zero, so x = -0.5 becomes 0
                                // and is treated as inside.
                                if (motionEvent.x.toInt() in 0..buttonSize.value.width && motionEvent.y.toInt() in 0..buttonSize.value.height) onClick(item)
                            }

                            MotionEvent.ACTION_MOVE -> {
                                // Check if the touch is outside the button bounds
                                val x = motionEvent.x.toInt()
                                val y = motionEvent.y.toInt()

                                // This is the inverse of the ACTION_UP bounds test. Once the
                                // finger leaves, moving back inside does not lower the button
                                // again, because only ACTION_DOWN sets the pressed offset.
                                val isOutside =
                                    x < 0 || x > buttonSize.value.width || y < 0 || y > buttonSize.value.height

                                // Leaving the bounds lifts the button back up; ACTION_UP outside
                                // them calls no onClick.
                                if (isOutside) {
                                    buttonShadow.value = 0.dp
                                }
                            }

                            // A cancelled gesture only raises the button and calls no onClick.
                            MotionEvent.ACTION_CANCEL -> {
                                buttonShadow.value = 0.dp // ریست سایه
                            }
                        }
                        // Returning true claims every event, including the first ACTION_DOWN, so
                        // this handler keeps getting the later MOVE and UP events of the gesture.
                        true
                    }
                }
                // The offset only moves where the button is drawn. The size reported by
                // onGloballyPositioned is unaffected, so the Spacer keeps its size during the
                // press.
                Button(
                    onClick = { onClick(item) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(x = 0.dp, y = animatedOffset.value)
                        .onGloballyPositioned { buttonSize.value = it.size }
                        .pointerInteropFilter(onTouchEvent = onTouchEvent),
                    shape = TellMeTheme.shapes.r12,
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = TellMeTheme.colors.bgPrimary,
                        disabledContainerColor = TellMeTheme.colors.bgSurfaceSelected
                    ),
                    contentPadding = PaddingValues(horizontal = TellMeTheme.spacing.space0)
                ) {
                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Price and the rial label share one line, clipped to a single line, with
                        // a fixed 14.sp line height so the text fits the short button.
                        Text(
                            text = "${item.price} ${stringResource(id = R.string.rial)}",
                            color = TellMeTheme.colors.bgOnStatusColors,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            style = TellMeTheme.typography.button3.copy(lineHeight = 14.sp)
                        )
                        Spacer(modifier = Modifier.width(TellMeTheme.spacing.space2))
                        // The icon has a null contentDescription, so accessibility services skip
                        // it and read only the price text.
                        Image(
                            painter = painterResource(id = R.drawable.ic_gold),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .padding(TellMeTheme.spacing.space4),
                        )
                    }
                }
            }
        }
    }
}

