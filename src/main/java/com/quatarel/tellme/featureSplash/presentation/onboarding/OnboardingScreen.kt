/*
 * Renders the onboarding flow: a backdrop of glow circles, an uppercase title, and a three-page
 * swipeable pager with an indicator and a continue button. OnboardingScreen takes state, an event
 * callback and a one-shot effect flow, and collects the effects once, passing each one to
 * handleOnboardingEffect along with the NavController. User actions go out as events: a swipe
 * reports the pager's current page as PageScrolled, and the button reports ButtonClick. The page
 * number comes back in through uiState.pageIndex, which sets the indicator, the button label and a
 * programmatic scroll of the pager.
 */
package com.quatarel.tellme.featureSplash.presentation.onboarding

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
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.FadingCircle
import com.quatarel.tellme.core.presentation.ui.component.Indicator
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * Design-time preview wrapped in the app theme, with no content inside the theme block.
 */
@DefaultPreview
@Composable
private fun Preview(){
    TellMeTheme {  }
}

/**
 * Stateless entry point. It renders only from uiState and never changes the page itself, so the
 * page shown depends on the state holder handling the events it sends.
 */
@Composable
internal fun OnboardingScreen(
    uiState: OnboardingState,
    event: (OnboardingEvent) -> Unit,
    navController: NavController,
    effect: Flow<OnboardingEffect>
){
    // Called before the layout so effect collection starts with the first composition.
    ObserveToEffects(effect, navController)

    // The background comes before the inset paddings, so the color fills the area behind the
    // status and navigation bars while the children stay inside them.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgPrimary)
            .statusBarsPadding()
            .navigationBarsPadding()
    ){
        // Box stacks its children in declaration order, so the glow circles are drawn behind the
        // title and the pager.
        Patterns()
        // The localized string is uppercased at runtime, so the resources can keep normal casing.
        TextTellMe(
            text = stringResource(R.string.onboarding_title).uppercase(),
            modifier = Modifier
                .padding(top = TellMeTheme.spacing.space56)
                .align(Alignment.TopCenter),
            color = TellMeTheme.colors.textStaticWhite,
            style = TellMeTheme.typography.header1
        )

        // Passes the current page down and turns both pager callbacks into screen events.
        Pager(
            pageIndex = uiState.pageIndex,
            onButtonClick = {
                event(OnboardingEvent.ButtonClick)
            },
            onPageScrolled = {
                event(OnboardingEvent.PageScrolled(it))
            },
            modifier = Modifier
        )
    }
}


/**
 * Keying on Unit starts one collector that survives recompositions and restarts only when this
 * composable leaves and re-enters composition. collectLatest cancels an unfinished handler if a
 * newer effect arrives.
 */
@Composable
private fun ObserveToEffects(
    effect: Flow<OnboardingEffect>,
    navController: NavController
){
    LaunchedEffect(Unit) {
        effect.collectLatest { handleOnboardingEffect(it, navController) }
    }
}


/**
 * Four FadingCircle glows share one color at 55% alpha. Each gets its own size and x/y offset, so
 * they spread across the screen.
 */
@Composable
private fun Patterns(modifier: Modifier = Modifier){
    Box(modifier = modifier.fillMaxSize()){
        FadingCircle(
            color = TellMeTheme.colors.glowPrimary2.copy(0.55f),
            y = (-42).dp,
            x = (-106).dp,
            modifier = Modifier.size(283.dp)
        )
        FadingCircle(
            color = TellMeTheme.colors.glowPrimary2.copy(0.55f),
            y = 202.dp,
            x = 190.dp,
            modifier = Modifier.size(318.dp)
        )
        FadingCircle(
            color = TellMeTheme.colors.glowPrimary2.copy(0.55f),
            y = (-85).dp,
            x = 396.dp,
            modifier = Modifier.size(238.dp)
        )
        // scale is a draw-time transform, so this circle still takes a 400dp square in layout but
        // is drawn at half height, as a flat ellipse anchored to the bottom center.
        FadingCircle(
            color = TellMeTheme.colors.glowPrimary2.copy(0.55f),
            y = 0.dp,
            x = 200.dp,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .size(400.dp)
                .scale(1F, 0.5F)
        )
    }
}

/**
 * Holds the pager's own scroll state and keeps it in two-way sync with the externally supplied
 * pageIndex.
 */
@Composable
private fun Pager(
    pageIndex: Int,
    onButtonClick: () -> Unit,
    onPageScrolled: (Int) -> Unit,
    modifier: Modifier = Modifier,
){

    // The page count is fixed at 3. It must match the three branches in PageSelector, the
    // Indicator total and the pageIndex == 2 last-page check.
    val pagerState = rememberPagerState(pageCount = { 3 })
    Box(){
        HorizontalPager(
            pagerState,
            modifier = modifier,
        ) { page ->
            // The pager already mirrors its layout for right-to-left, so content follows the page.
            // Example: with 3 pages in a right-to-left layout, pager position 0 renders FirstPage
            // and position 2 renders ThirdPage.
            PageSelector(page)
        }

        // Declared after the pager, so the indicator and button draw on top of the page content.
        OnboardingIndicator(
            pageIndex,
            onButtonClick,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = TellMeTheme.spacing.space56)
                .align(Alignment.BottomCenter)
        )

        // snapshotFlow emits the current page as soon as collection starts, then again each time
        // currentPage changes to a different value. Both the initial page 0 and every swipe
        // therefore reach onPageScrolled.
        LaunchedEffect(pagerState){
            snapshotFlow { pagerState.currentPage }
                .collect(onPageScrolled)
        }

        // The key is a Boolean, so the effect restarts only when the mismatch flips. Example:
        // pager on 0 and pageIndex becomes 1, so the key turns true and the effect scrolls to 1.
        // Once currentPage is 1 the key turns false and the effect runs again, and
        // animateScrollToPage(1) finds the pager already there.
        LaunchedEffect(pagerState.currentPage != pageIndex){
            pagerState.animateScrollToPage(pageIndex)
        }
    }

}

@Composable
private fun PageSelector(
    newPage: Int
){
    // There is no else branch, so a page number outside 0..2 composes nothing.
    when(newPage){
        0 -> { FirstPage() }
        1 -> { SecondPage() }
        2 -> { ThirdPage() }
    }
}


/**
 * Layers a full-bleed cropped background, a centered illustration and a bottom-anchored title and
 * description.
 */
@Composable
private fun FirstPage(
    modifier: Modifier = Modifier
){
    Box(modifier = modifier.fillMaxSize()){
        Image(
            painter = painterResource(R.drawable.img_onboarding_1),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The bottom padding is part of the size being centered, so the 130dp icon sits above the
        // center by half of space96.
        Image(
            painter = painterResource(R.drawable.img_clasoor),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = TellMeTheme.spacing.space96)
                .width(130.dp)
                .height(130.dp),
            contentScale = ContentScale.Fit
        )

        // The text block hangs space160 above the bottom edge, clearing the indicator and button,
        // which are padded space56 from the bottom.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(horizontal = TellMeTheme.spacing.space16)
                .padding(bottom = TellMeTheme.spacing.space160),
            verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            TextTellMe(
                text = stringResource(R.string.onboarding_first_page_title_screen),
                color = TellMeTheme.colors.textStaticWhite,
                style = TellMeTheme.typography.header2
            )
            TextTellMe(
                text = stringResource(R.string.onboarding_first_page_description_screen),
                color = TellMeTheme.colors.textStaticWhite,
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.label2
            )
        }
    }
}


/**
 * Same layering as FirstPage, but the text is pinned near the top instead of the bottom.
 */
@Composable
private fun SecondPage(
    modifier: Modifier = Modifier
){
    Box(modifier = modifier.fillMaxSize()){
        Image(
            painter = painterResource(R.drawable.img_onboarding_2),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The top padding works like FirstPage's bottom padding in reverse: the 130x170dp book is
        // pushed below the center by half of space80.
        Image(
            painter = painterResource(R.drawable.img_book),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(top = TellMeTheme.spacing.space80)
                .width(130.dp)
                .height(170.dp),
            contentScale = ContentScale.Fit
        )

        // The outer column fills the page and stacks from the top, so the space128 top padding
        // places the title block at a fixed distance from the top edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = TellMeTheme.spacing.space16)
                .padding(top = TellMeTheme.spacing.space128),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Column(
                verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                TextTellMe(
                    text = stringResource(R.string.onboarding_second_page_title_screen),
                    color = TellMeTheme.colors.textStaticWhite,
                    style = TellMeTheme.typography.header2
                )
                TextTellMe(
                    text = stringResource(R.string.onboarding_second_page_description_screen),
                    color = TellMeTheme.colors.textStaticWhite,
                    textAlign = TextAlign.Center,
                    style = TellMeTheme.typography.label2
                )
            }
        }
    }
}


/**
 * Same layout as SecondPage, except that the icon is shifted up and the top padding sits on the
 * inner column.
 */
@Composable
private fun ThirdPage(
    modifier: Modifier = Modifier
){
    Box(modifier = modifier.fillMaxSize()){
        Image(
            painter = painterResource(R.drawable.img_onboarding_3),
            contentDescription = null,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // The bottom padding lifts the 130dp headphones above the center by half of space48.
        Image(
            painter = painterResource(R.drawable.img_headphones),
            contentDescription = null,
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = TellMeTheme.spacing.space48)
                .width(130.dp)
                .height(130.dp),
            contentScale = ContentScale.Fit
        )

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = TellMeTheme.spacing.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ){
            Column(
                modifier = Modifier
                    .padding(top = TellMeTheme.spacing.space128),
                verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                TextTellMe(
                    text = stringResource(R.string.onboarding_third_page_title_screen),
                    color = TellMeTheme.colors.textStaticWhite,
                    style = TellMeTheme.typography.header2
                )
                TextTellMe(
                    text = stringResource(R.string.onboarding_third_page_description_screen),
                    color = TellMeTheme.colors.textStaticWhite,
                    textAlign = TextAlign.Center,
                    style = TellMeTheme.typography.label2
                )
            }
        }
    }
}



/**
 * Shows page progress and the continue button. Both depend only on pageIndex, so they update when
 * the state changes rather than mid-swipe.
 */
@Composable
private fun OnboardingIndicator(
    pageIndex : Int,
    onClick : () -> Unit,
    modifier: Modifier = Modifier
){
    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
         // Indicator receives a one-based position: pageIndex 0 gives current 1 of total 3.
         Indicator(
            total = 3,
            current = pageIndex + 1,
            inactiveColor = TellMeTheme.colors.bgIcon,
            activeColor = TellMeTheme.colors.textStaticWhite,
             modifier = Modifier.width(38.dp)
        )
        // Clicks are forwarded unchanged; what a click does is decided by the event handler, not
        // here.
        ButtonTellMe(
            onClick = onClick,
            state = ButtonState(
                if(pageIndex == 2) {
                    stringResource(R.string.common_get_started)
                }
                else {
                    stringResource(R.string.common_next)
                }
            ),
            modifier = Modifier
                .padding(horizontal = TellMeTheme.spacing.space32),
            backgroundColor = TellMeTheme.colors.bgSurfaceShade,
            strokeColor = TellMeTheme.colors.strokeSurfaceShadeStroke,
            rightIconId = R.drawable.ic_arrow_forward
        )
    }
}


/**
 * Draws a raised button over a same-sized shadow slab. Pressing slides the button down by the
 * shadow offset so it looks pushed in.
 */
@Composable
private fun NextButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier
){
    Box(
        modifier = modifier
            .fillMaxWidth()
    ){
        // The shadow offset serves two roles: how far the slab sits below the button, and how far
        // the button travels when pressed.
        val shadowButton = TellMeTheme.size.shadowButton
        // Holds the button's measured size in pixels. It starts at zero, so the shadow slab is 0x0
        // until the first layout pass reports the real size.
        var buttonSize by remember { mutableStateOf(IntSize.Zero) }
        var pressOffset by remember { mutableStateOf(0.dp) }
        // A 50 ms tween makes the press and release a quick slide rather than an instant jump.
        val pressOffsetAnim  = animateDpAsState(
            targetValue = pressOffset,
            animationSpec = tween(durationMillis = 50),
            label = "buttonAnim"
        )
        // Density is needed to turn the pixel size from onGloballyPositioned into dp for the
        // shadow Spacer.
        val density = LocalDensity.current
        // Shadow layer drawn under the button, shifted down by the shadow offset
        Spacer(
            modifier = Modifier
                .width(with(density){ buttonSize.width.toDp() })
                .height(with(density){ buttonSize.height.toDp() })
                .offset(y = shadowButton)
                .clip(shape = TellMeTheme.shapes.r12)
                .background(
                    color = TellMeTheme.colors.bgBackground,
                    shape = TellMeTheme.shapes.r12
                )
        )

        // The button fills the width, and the shadow Spacer copies its measured size, so the two
        // stay the same size.
        Button(
            onClick = onClick,
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = pressOffsetAnim.value)
                .onGloballyPositioned { coordinates ->
                    buttonSize = coordinates.size
                }
                .pointerInteropFilter { motionEvent ->
                    when (motionEvent.action) {
                        // Press: target the shadow offset so the button animates down onto its
                        // shadow.
                        MotionEvent.ACTION_DOWN -> {
                            pressOffset = shadowButton
                        }

                        // Release: lift the button back up, then click only if the finger is
                        // inside the measured bounds. Example: with a 300px-wide button, a release
                        // at x = 310 is outside 0..300, so no click fires.
                        MotionEvent.ACTION_UP -> {
                            pressOffset = 0.dp
                            if (motionEvent.x.toInt() in 0..buttonSize.width && motionEvent.y.toInt() in 0..buttonSize.height) onClick()
                        }

                        // Tracks dragging so a finger that slides off the button releases the
                        // pressed look before lifting.
                        MotionEvent.ACTION_MOVE -> {
                            val inX =
                                (motionEvent.x.toInt() in 0..buttonSize.width)
                            val inY =
                                (motionEvent.y.toInt() in 0..buttonSize.height)

                            // Outside on either axis, the button springs back up. Inside, the
                            // event is consumed early and the offset is left unchanged.
                            if (!inX || !inY) {
                                pressOffset = 0.dp
                            } else return@pointerInteropFilter true
                        }

                        // A gesture cancelled by the system, for example taken over by a parent,
                        // restores the resting position and does not click.
                        MotionEvent.ACTION_CANCEL -> {
                            pressOffset = 0.dp
                        }
                    }
                    // Every action, including ones not matched above, reports the event as
                    // consumed.
                    true
                },
            shape = TellMeTheme.shapes.r12,
            colors = ButtonDefaults.buttonColors().copy(
                containerColor = TellMeTheme.colors.bgBackground
            ),
            contentPadding = PaddingValues(
                horizontal = TellMeTheme.spacing.space16,
                vertical = TellMeTheme.spacing.space12
            )
        ){
            // Label and arrow sit side by side, with the theme's space12 gap between them.
            Row(
                horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
                verticalAlignment = Alignment.CenterVertically
            ){
                // maxLines = 1 keeps a long translated label from growing the button's height,
                // which would also change the measured shadow size.
                TextTellMe(
                    text = text.uppercase(),
                    color = TellMeTheme.colors.textStaticWhite,
                    textAlign = TextAlign.Center,
                    maxLines = 1,
                    style = TellMeTheme.typography.button2
                )
                Icon(
                    painter = painterResource(R.drawable.ic_arrow_right),
                    contentDescription = null,
                    tint = TellMeTheme.colors.bgBackground
                )
            }
        }
    }
}
