/*
 * Draws a full-screen placeholder page with a centered title and description over a patterned
 * background, and sends the user to the home graph. Two paths lead home: the system back button,
 * handled directly here, and a NavBack emitted on the effect flow, handled by ObserveToEffects.
 * Both use the same navigation options, so the result is the same whichever path fires.
 */
package com.quatarel.tellme.featureGame.presentation.game

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.route.HomeGraphRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import kotlinx.coroutines.flow.Flow

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
    }
}

@Composable
fun GameScreen(
    uiState: GameState,
    event: (GameEvent) -> Unit,
    navController: NavController,
    effect: Flow<GameEffect>
) {
    // Called at the top of composition so effect handling is set up with the UI, while the
    // collector itself lives in a LaunchedEffect rather than rerunning on each recomposition.
    ObserveToEffects(effect = effect, navController = navController)

    // Back press returns to home and clears the back stack
    BackHandler(enabled = true) {
        navController.navigate(HomeGraphRoute) {
            popUpTo(0) { inclusive = true }
            // launchSingleTop stops a second home entry from being pushed if home is already on
            // top of the stack.
            launchSingleTop = true
        }
    }

    // The background is applied before the system bar paddings, so the color fills behind the
    // status and navigation bars while the children are inset.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
            .statusBarsPadding()
            .navigationBarsPadding(),
        contentAlignment = Alignment.TopStart
    ) {

        // Box draws its children in order, so the patterns are drawn first and the text column
        // sits above them.
        BackgroundPatterns()

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(TellMeTheme.spacing.space24),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            TextTellMe(
                text = stringResource(id = R.string.comming_soon),
                color = TellMeTheme.colors.textOnPrimary.copy(alpha = 0.85f),
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.header3.copy(
                    shadow = Shadow(
                        color = TellMeTheme.colors.textOnPrimary.copy(alpha = 0.2f),
                        offset = Offset(2f, 2f),
                        blurRadius = 6f
                    )
                )
            )

            Spacer(modifier = Modifier.height(12.dp))

            TextTellMe(
                text = stringResource(id = R.string.comming_soon_desc),
                color = TellMeTheme.colors.textTitle.copy(alpha = 0.75f),
                textAlign = TextAlign.Center,
                style = TellMeTheme.typography.body2
            )
        }
    }
}

@Composable
private fun ObserveToEffects(
    effect: Flow<GameEffect>,
    navController: NavController
) {
    // Keyed on Unit, the collection starts once on first composition, survives recompositions and
    // is cancelled when the screen leaves composition.
    LaunchedEffect(key1 = Unit) {
        effect.collect {
            when (it) {
                GameEffect.NavBack -> {
                    navController.navigate(HomeGraphRoute) {
                        popUpTo(0) { inclusive = true }
                        launchSingleTop = true
                    }
                }
            }
        }
    }
}
