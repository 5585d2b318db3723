/*
 * Renders one shop package card with a quantity stepper and a buy button. The chosen amount lives
 * in local state, and the total price is derived from it. A ray animation and three copies of the
 * package image form the header. The stepper's minus and plus buttons and a text field all write
 * the same amount, which is kept within 1..999. The buy button fakes a pressed-in look over a
 * fixed ledge, then reports the chosen amount and total price through onClick.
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
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.IconButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.CustomImage
import com.quatarel.tellme.core.presentation.ui.component.BorderTexField
import com.quatarel.tellme.core.presentation.ui.component.patterns.AnimatedVariableWidthRayPattern
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureBilling.domain.model.PackagesItemModel

/**
 * The opt-in covers pointerInteropFilter, which is used below to read raw touch events. Both
 * amount and price state are keyed on item.id, so they reset to the item's own values when a card
 * shows a different package.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun HeartAndDiamondCard(
    item: PackagesItemModel,
    modifier: Modifier = Modifier,
    onClick: (PackagesItemModel) -> Unit
) {

    var amountUser = remember(item.id) { mutableIntStateOf(item.amount) }
    // Starts at the unit price. The effect below replaces it with the amount times the unit price
    // once it runs.
    var priceUser = remember(item.id) { mutableIntStateOf(item.price.toInt()) }

    Box(
        modifier = modifier.padding(horizontal = TellMeTheme.spacing.space8),
        contentAlignment = Alignment.TopStart
    ) {

        // Runs on first composition and again whenever the amount changes, so the price always
        // follows the amount. For example, an amount of 3 with item.price "25" gives 3 × 25 = 75.
        LaunchedEffect(amountUser.value) {
            priceUser.value = amountUser.value * item.price.toInt()
        }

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

            // Children stack in the order drawn: the 120dp animated rays at the back, then the
            // 84dp image, then the inner box.
            Box(contentAlignment = Alignment.Center) {

                    AnimatedVariableWidthRayPattern(
                        modifier = Modifier.size(120.dp),
                        color = TellMeTheme.colors.bgPrimary,
                        animated = true
                    )

                        CustomImage(
                            modifier = Modifier
                                .size(84.dp),
                            resId = item.imageRes,
                            contentScale = ContentScale.Fit
                        )

                    // The inner box holds two smaller copies of the same image, shifted 30dp right
                    // and 24dp left, so the package looks like a small pile. An offset moves what
                    // is drawn without changing the size used for layout.
                    Box(contentAlignment = Alignment.TopStart) {
                        CustomImage(
                            modifier = Modifier
                                .size(34.dp)
                                .zIndex(1f)
                                .offset(x = 30.dp),
                            resId = item.imageRes,
                            contentScale = ContentScale.Fit
                        )
                        CustomImage(
                            modifier = Modifier
                                .size(32.dp)
                                .zIndex(1f)
                                .offset(x = (-24).dp, y = 14.dp),
                            resId = item.imageRes,
                            contentScale = ContentScale.Fit
                        )
                    }
            }

            // The package title is set in an extra-bold weight of the header5 style.
            TextTellMe(
                text = item.title,
                color = TellMeTheme.colors.textSubtitle3,
                style = TellMeTheme.typography.header5.copy(
                    fontWeight = FontWeight.W800,
                )
            )
            Spacer(Modifier.height(TellMeTheme.spacing.space8))

            // The stepper row has a minus button, the amount field and a plus button, all centred
            // in the card's width.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    ,
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {

                // The amount never goes below 1, so a click at 1 does nothing.
                IconButtonTellMe(
                    onClick = {
                        if (amountUser.value > 1) amountUser.value--
                    },
                    iconId = androidx.media3.session.R.drawable.media3_icon_minus,
                    modifier = Modifier.size(40.dp),
                    bgColor = TellMeTheme.colors.transparent,
                    iconTintColor = TellMeTheme.colors.textTitle,
                    selected = false
                )

                // The field state is remembered with the amount as its key. Each accepted change
                // rebuilds it from the amount, so the field then shows the number in its plain
                // form.
                BorderTexField(
                    modifier = Modifier
                        .width(40.dp)
                        .height(35.dp),
                    textFieldState = remember(amountUser.value) {
                        TextFieldState(
                            value =
                                amountUser.value.toString()
                            )
                    },
                    placeholder = amountUser.value.toString(),
                    onValueChange = { newText ->
                        // Accept only digit-only input within 1..999
                        if (newText.isNotEmpty() && newText.all { it.isDigit() }) {
                            // toIntOrNull returns null when a digit string is too large for an
                            // Int, such as "99999999999". Such text is ignored.
                            val parsed = newText.toIntOrNull()
                            // Text that is rejected leaves the amount unchanged. For example, "0",
                            // "1000", "12a" and an empty field all keep the last valid amount.
                            if (parsed != null && parsed in 1..999) {
                                amountUser.value = parsed
                            }
                        }
                    },
                    borderColor = TellMeTheme.colors.strokePrimary
                )
                // The upper limit of 999 matches the range the text field accepts.
                IconButtonTellMe(
                    onClick = {
                        if (amountUser.value < 999) amountUser.value++
                    },
                    iconId = androidx.media3.session.R.drawable.media3_icon_plus,
                    modifier = Modifier.size(40.dp),
                    bgColor = TellMeTheme.colors.transparent,
                    iconTintColor = TellMeTheme.colors.textTitle,
                    selected = false
                )
            }

            // The buy area is a fixed 64dp tall. It stacks a ledge behind the button so the button
            // can drop onto it when pressed.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(64.dp)
                    .padding(TellMeTheme.spacing.space14),
                contentAlignment = Alignment.TopStart
            ) {
                // This holds the button's measured size in pixels. It is IntSize.Zero until the
                // first layout pass, so the ledge has no size on the first frame.
                var buttonSize = remember { mutableStateOf(IntSize.Zero) }
                var offsetY = remember { mutableStateOf(0.dp) }
                // The same value sets how far down the ledge sits and how far the button moves on
                // press, so a pressed button covers the ledge exactly.
                val shadowOffset = TellMeTheme.size.shadowButton
                // A 50ms tween makes the press and release motion quick but visible.
                val animatedOffsetY by animateDpAsState(
                    targetValue = offsetY.value,
                    animationSpec = tween(durationMillis = 50),
                    label = "buttonAnim"
                )
                // The spacer is drawn before the button, so it sits behind it. It has the button's
                // size converted to dp and is shifted down by shadowOffset, which leaves a strip
                // of strokeOnPrimary showing below the raised button.
                Spacer(
                    modifier = Modifier
                        .width(with(LocalDensity.current) { buttonSize.value.width.toDp() })
                        .height(with(LocalDensity.current) { buttonSize.value.height.toDp() })
                        .offset(y = shadowOffset)
                        .clip(TellMeTheme.shapes.r12)
                        .background(
                            color = TellMeTheme.colors.strokeOnPrimary,
                            shape = TellMeTheme.shapes.r12
                        )
                )

                // The callback receives a copy of the item with the chosen amount and the total
                // price as a string. For example, amount 3 with a unit price of 25 sends price
                // "75".
                Button(
                    onClick = {
                        onClick(
                            item.copy(
                                amount = amountUser.value,
                                price = priceUser.value.toString()
                            )
                        )
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(y = animatedOffsetY)
                        .onGloballyPositioned { coordinates ->
                            buttonSize.value = coordinates.size
                        }
                        .pointerInteropFilter { event ->
                            when (event.action) {
                                MotionEvent.ACTION_DOWN -> {
                                    // A press lowers the button onto the ledge.
                                    offsetY.value = shadowOffset
                                }
                                MotionEvent.ACTION_UP -> {
                                    offsetY.value = 0.dp
                                    // A click is sent only when the finger lifts inside the
                                    // button's bounds. For example, with a width of 300px, a lift
                                    // at x=310 raises the button again but sends nothing.
                                    if (event.x.toInt() in 0..buttonSize.value.width && event.y.toInt() in 0..buttonSize.value.height)
                                        onClick(item.copy(amount = amountUser.value, price = priceUser.value.toString()))
                                }
                                MotionEvent.ACTION_MOVE -> {
                                    // Event coordinates are local to the button, so its measured
                                    // size is the hit area. Sliding off restores the raised
                                    // position, and lifting outside sends no click.
                                    val inside = event.x.toInt() in 0..buttonSize.value.width &&
                                            event.y.toInt() in 0..buttonSize.value.height
                                    // Only ACTION_DOWN lowers the button. If the finger slides
                                    // back inside, the button stays raised until a new press.
                                    if (!inside) offsetY.value = 0.dp
                                }
                                MotionEvent.ACTION_CANCEL -> {
                                    // When the gesture is cancelled, for example because a parent
                                    // takes over the touch, the button is raised again and no
                                    // click is sent.
                                    offsetY.value = 0.dp
                                }
                            }
                            // Returning true claims every event given to this filter, including
                            // any action not listed above.
                            true
                        },
                    shape = TellMeTheme.shapes.r12,
                    colors = ButtonDefaults.buttonColors().copy(
                        containerColor = TellMeTheme.colors.bgPrimary,
                        disabledContainerColor = TellMeTheme.colors.bgSurfaceSelected
                    ),
                    contentPadding = PaddingValues(
                        horizontal = TellMeTheme.spacing.space0
                    )
                ) {
                    // The button label is the total price followed by a coin icon. It is centred
                    // because the horizontal content padding is set to space0.
                    Row(
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // maxLines = 1 keeps large totals, up to 999 times the unit price, on a
                        // single line.
                        Text(
                            text = priceUser.value.toString(),
                            color = TellMeTheme.colors.bgOnStatusColors,
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            style = TellMeTheme.typography.button3.copy(
                                lineHeight = 14.sp
                            )
                        )

                        Spacer(modifier = Modifier.width(TellMeTheme.spacing.space2))

                        // The coin icon is decorative, so its contentDescription is null and
                        // screen readers skip it.
                        Image(
                            painter = painterResource(R.drawable.ic_coin_art),
                            contentDescription = null,
                            modifier = Modifier
                                .size(24.dp)
                                .padding(TellMeTheme.spacing.space4))
                    }

                }
            }

        }
    }
}
