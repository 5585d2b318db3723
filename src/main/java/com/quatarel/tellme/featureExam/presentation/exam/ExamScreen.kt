/*
 * Draws the exam screen from ExamState and turns navigation effects into NavController calls. On
 * first composition it sends OnExamLoad with the route args. A separate collector then maps each
 * ExamEffect to a destination. The exam content appears only once isExamLoaded is true. The
 * loading screen, bottom sheet and toast are always composed and show or hide through their own
 * state flags.
 */
package com.quatarel.tellme.featureExam.presentation.exam

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.route.BillingRoute
import com.quatarel.tellme.core.presentation.ui.route.ExamRoute
import com.quatarel.tellme.core.presentation.ui.route.ExamRouteQuestion
import com.quatarel.tellme.core.presentation.ui.route.ExamRouteResult
import com.quatarel.tellme.core.presentation.ui.route.SeasonRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.featureExam.presentation.exam.components.ExamSection

import kotlinx.coroutines.flow.Flow

@Composable
fun ExamScreen(
    args: ExamRoute,
    uiState: ExamState,
    onEvent: (ExamEvent) -> Unit,
    navController: NavController,
    effect: Flow<ExamEffect>,
) {
    // Keyed on Unit, so the load event is sent once while this call stays in composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        onEvent(ExamEvent.OnExamLoad(args))
    }
    ObserveToEffects(effect, navController)

    if (uiState.isExamLoaded) {
        ExamSection(
            args,
            uiState,
            onEvent,
            navController,
            effect
        )
    }

    LoadingScreen(
        title = stringResource(id = R.string.exam_loading_title),
        description = stringResource(id = R.string.exam_loading_description),
        isLoading = uiState.isLoading,
        iconId = R.drawable.ic_audio_melody,
        imageId = R.drawable.img_listen_loading
    )

    // Dismissing only sends an event, so the sheet stays open until the state clears
    // isBottomSheetOpen.
    BottomSheetTellMe(
        onDismiss = { onEvent(ExamEvent.BottomSheetDismiss) },
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState
    )

    ToastTellMe(
        visible = uiState.isToastVisible,
        toastState = uiState.toastState,
        modifier = Modifier.padding(top = TellMeTheme.spacing.space40)
    )

}

@Composable
fun ObserveToEffects(
    effect: Flow<ExamEffect>,
    navController: NavController
) {
    // Keyed on Unit, so collection starts once; a different flow passed in on a later
    // recomposition is not collected.
    LaunchedEffect(Unit) {
        effect.collect {
            when (it) {
                ExamEffect.NavClose -> {
                    navController.navigate(SeasonRoute) {
                        // popUpTo(0) with inclusive removes every entry from the back stack,
                        // leaving SeasonRoute as the only destination.
                        popUpTo(0) {
                            inclusive = true
                        }
                        // launchSingleTop stops a second SeasonRoute from being stacked if one is
                        // already on top.
                        launchSingleTop = true
                    }
                }

                // Skip and back do the same thing here: both pop to the previous destination.
                ExamEffect.NavSkip -> navController.navigateUp()

                ExamEffect.NavBack -> navController.navigateUp()

                ExamEffect.NavStartExam -> navController.navigate(ExamRouteQuestion)

                ExamEffect.NavResultExam -> navController.navigate(ExamRouteResult)

                ExamEffect.NavBilling -> navController.navigate(BillingRoute)
            }
        }

    }
}
