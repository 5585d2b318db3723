/*
 * Builds the app's themed main scaffold. It has a bottom navigation bar that slides in only when
 * the current destination is one of five top-level routes, and a back handler that acts on the
 * home route. MainScreen reads the NavHostController's current back stack entry and decides bar
 * visibility in an effect keyed on the destination. It passes that same destination to
 * BottomNavTellMe, which highlights the matching tab and navigates on tap. The screens themselves
 * come from the caller through setupNavHost.
 */
package com.quatarel.tellme.core.presentation.main

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState

import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.presentation.ui.route.GameRoute
import com.quatarel.tellme.core.presentation.ui.route.GamificationRoute
import com.quatarel.tellme.core.presentation.ui.route.HomeRoute
import com.quatarel.tellme.core.presentation.ui.route.LeagueRoute
import com.quatarel.tellme.core.presentation.ui.route.SeasonRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.extension.findActivity
import com.quatarel.tellme.core.presentation.util.helper.BottomNavItem

import java.util.Locale

/**
 * HandleBackButton is composed outside TellMeTheme and reads the same navController, so the
 * home-route back behavior does not depend on the theme or the scaffold content.
 */
@Composable
fun MainScreen(
    navController: NavHostController,
    isDarkTheme: Boolean,
    language: Locale,
    setupNavHost: @Composable () -> Unit
) {
    HandleBackButton(navController)
    TellMeTheme(
        isDarkTheme = isDarkTheme,
        currentLanguage = language
    ) {
        Scaffold(
            bottomBar = {
                val currentBackStack by navController.currentBackStackEntryAsState()
                val destination = currentBackStack?.destination
                val shouldShowBottomNav = remember { mutableStateOf(false) }
                val items = remember {
                    // The list order is the left-to-right tab order. It is remembered without
                    // keys, so it is built once for this composition of the bottom bar.
                    listOf(
                        BottomNavItem.Season,
                        BottomNavItem.Home,
                        BottomNavItem.League,
                        BottomNavItem.Game,
                        BottomNavItem.Gamification
                    )
                }

                // Determine if the bottom navigation should be visible based on the current route
                LaunchedEffect(destination) {
                    // The bar shows only when the destination route string exactly equals the
                    // fully qualified Java class name of one of the five route classes. A null
                    // destination or any other route string hides it. The state starts false, so
                    // on first composition the bar is hidden until this effect runs and then
                    // slides in.
                    shouldShowBottomNav.value = destination != null && (
                        destination.route == SeasonRoute::class.java.name ||
                            destination.route == HomeRoute::class.java.name ||
                            destination.route == LeagueRoute::class.java.name ||
                            destination.route == GameRoute::class.java.name ||
                            destination.route == GamificationRoute::class.java.name
                        )
                }

                // AnimatedVisibility to handle showing/hiding bottom navigation
                AnimatedVisibility(
                    visible = shouldShowBottomNav.value,
                    enter = slideInVertically(
                        animationSpec = tween(300),
                        initialOffsetY = { it } // Entry animation from bottom
                    ),
                    exit = slideOutVertically(
                        animationSpec = tween(300),
                        targetOffsetY = { it } // Exit animation to bottom
                    )
                ) {
                    // Receives the same destination used for visibility, so selection and
                    // visibility come from one back stack read. The 300 ms slide offsets equal the
                    // full bar height, so the bar moves entirely past the bottom edge.
                    BottomNavTellMe(items, destination, navController)
                }
            }
        ) {
            // setupNavHost is composed as the scaffold body, and the destinations it navigates to
            // drive the bottom bar through navController.
            setupNavHost()
        }
    }
}

/**
 * Gives each tab weight 1f inside a 72 dp row placed above the system navigation bar inset, so the
 * items share the width equally.
 */
@Composable
private fun BottomNavTellMe(
    items: List<BottomNavItem>,
    destination: NavDestination?,
    controller: NavHostController,
    modifier: Modifier = Modifier,
) {
    // Row with fixed height, navigation bar padding, and centered vertical alignment
    Row(
        modifier = modifier
            .fillMaxWidth()
            .navigationBarsPadding()
            .background(TellMeTheme.colors.bgBackground)
            .height(72.dp)
            .padding(
                horizontal = TellMeTheme.spacing.space16,
                vertical = TellMeTheme.spacing.space4
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Iterate through each bottom navigation item
        items.forEach { item ->
            val isSelected = destination?.hierarchy?.any { it.hasRoute(item.graph::class) } == true

            // A tab is selected when any destination in the current destination's hierarchy
            // (itself or an enclosing graph) has the tab's graph route class. A screen nested
            // inside a tab's graph therefore still highlights that tab. The click lambda is
            // remembered per controller and item, so recomposition reuses it.
            BottomNavItem(
                item = item,
                selected = isSelected,
                onClick = remember(controller, item) {
                    {
                        // popUpTo the start destination with saveState pops everything above the
                        // start destination and saves that stack, so switching tabs does not pile
                        // up entries. For example, Home, then Season, then League leaves only the
                        // start destination and League. launchSingleTop stops a duplicate entry
                        // when the current tab is tapped again. restoreState brings back a tab's
                        // saved stack.
                        controller.navigate(item.graph) {
                            popUpTo(controller.graph.findStartDestination().id) {
                                saveState = true
                            }
                            launchSingleTop = true
                            restoreState = true
                        }
                    }
                },
                modifier = Modifier.weight(1f)
            )
        }
    }
}

// Composable for individual bottom navigation items
@Composable
private fun BottomNavItem(
    item: BottomNavItem,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // indication is null with a dedicated interaction source, so taps show no ripple. The only
    // feedback is the icon swap and size change.
    val interactionSource = remember { MutableInteractionSource() }
    // Re-created only when onClick changes identity, which the caller keeps stable with remember.
    val onClickLambda = remember(onClick) { { onClick() } }

    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClickLambda
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Selected icons render at 42 dp and unselected ones at 32 dp. Crossfade fades between the
        // selected and unselected image resources over 100 ms.
        val targetSize = if (selected) 42.dp else 32.dp

        // Animate the item content with Crossfade for smooth transition between selected and unselected icons
        Crossfade(
            targetState = selected,
            animationSpec = tween(100),
            label = "ImageCrossfade"
        ) { isSelected ->
            Image(
                painter = painterResource(if (isSelected) item.imageId else item.unselectedImageId),
                contentDescription = null,
                modifier = Modifier
                    .size(targetSize)
                    .animateContentSize(
                        animationSpec = tween(
                            durationMillis = 100,
                            easing = FastOutSlowInEasing
                        )
                    ),
                contentScale = ContentScale.Fit
            )
        }
    }
}

/**
 * Intercepts back only while the current route equals HomeRoute's class name. On every other
 * route, back falls through to the normal handlers.
 */
@Composable
fun HandleBackButton(navController: NavController) {
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route
    val isOnHomeScreen = currentRoute == HomeRoute::class.java.name

    // Time of the last back press
    val lastBackPressTime = remember { mutableLongStateOf(0L) }

    // Current context, used to find the hosting activity
    val context = LocalContext.current
    // Remembered per context. It reads lastBackPressTime through the state object, so it sees the
    // latest press time without being re-created.
    val onBackPressed = remember(context) {
        {
            // The time since the previous press chooses which activity is finished. On the first
            // press, lastBackPressTime is 0, so the difference is far above 2000 ms and the
            // context branch runs. A press 1500 ms after the previous one takes the App.instance
            // branch. In either branch nothing is finished when findActivity returns null.
            if (System.currentTimeMillis() - lastBackPressTime.longValue < 2000L) {
                // Second press within two seconds: finish the activity found from the application
                App.instance.findActivity()?.finish()
            } else {
                // Otherwise finish the activity found from the current context
                context.findActivity()?.finish()
            }
            // Stored after the branch, so the next press is measured from this one.
            lastBackPressTime.longValue = System.currentTimeMillis()
        }
    }

    // Handle back press only on the home screen
    BackHandler(enabled = isOnHomeScreen, onBack = onBackPressed)
}

/**
 * The preview renders only the theme with empty content, so it shows no part of MainScreen.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
    }
}
