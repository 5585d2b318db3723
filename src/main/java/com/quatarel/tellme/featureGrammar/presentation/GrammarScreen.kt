/*
 * Renders a vertically snapping list of grammar cards, each with a badge row, a stack of slides
 * and save/share buttons, and reports every user action to the caller as a GrammarEvent.
 * GrammarScreen owns the active card index: it starts at args.index, is recomputed from the list
 * layout each time scrolling stops, and drives the header progress, the per-card touch lock and
 * the content handed to the screen capture. Evaluate(true) is sent when the last card is at least
 * 90% shown while uiState.evaluated is false. ObserveToEffects sends OnStart on first composition
 * and then collects the effect flow, wiring in an audio permission launcher whose result becomes a
 * PermissionStatus event. Sharing runs through one capture state: a card's share button requests a
 * capture, and a successful bitmap is reset and opened in a share chooser.
 */
package com.quatarel.tellme.featureGrammar.presentation

import android.Manifest
import android.content.Intent
import android.util.Log
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.IconButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.StackCards
import com.quatarel.tellme.core.presentation.ui.component.SwipeGuidance
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.route.GrammarRoute
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.extension.findActivity
import com.quatarel.tellme.core.presentation.util.helper.canRequestPermissionAgain
import com.quatarel.tellme.core.presentation.util.helper.PermissionStatus
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenCapture
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenCaptureOptions
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenCaptureState
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.ScreenShotResult
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.createIntent
import com.quatarel.tellme.featureGamification.presentation.gamification.utils.screenCaptcher.rememberScreenCaptureState
import com.quatarel.tellme.featureGrammar.domain.model.SlideModel
import com.quatarel.tellme.featureGrammar.domain.model.list.GetGrammarSeasonModel
import com.quatarel.tellme.featureGrammar.presentation.composable.GenerateComponent
import com.quatarel.tellme.featureGrammar.presentation.composable.HeaderGrammar
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarEffect
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarEvent
import com.quatarel.tellme.featureGrammar.presentation.contract.GrammarState
import com.quatarel.tellme.featureSeason.presentation.season.components.AnimatedVisibility
import com.quatarel.tellme.featureSeason.presentation.season.components.CircularOffsetList
import kotlin.math.abs
import kotlinx.coroutines.flow.Flow

/**
 * Holds no screen data of its own beyond scroll position and the active index: everything shown
 * comes from uiState, and navController and effect are only passed on to ObserveToEffects.
 */
@Composable
fun GrammarScreen(
    args: GrammarRoute,
    uiState: GrammarState,
    event: (GrammarEvent) -> Unit,
    navController: NavController,
    effect: Flow<GrammarEffect>,
) {
    // OnStart is wrapped in a lambda so ObserveToEffects can fire it inside its one-time
    // LaunchedEffect instead of on every recomposition.
    ObserveToEffects(effect, navController, { event(GrammarEvent.OnStart(args)) }, event)

    // Routes the system back gesture into the same OnBackClick event as the header close button,
    // so whatever handles that event decides where back leads.
    BackHandler() {
        event(GrammarEvent.OnBackClick)
    }

    // حالة اللستة
    val listState = rememberLazyListState(initialFirstVisibleItemIndex = args.index)

    // حالة التمرير الاحترافي (Snap Fling)
    val flingBehavior = rememberSnapFlingBehavior(
        lazyListState = listState,
        snapPosition = SnapPosition.Start // بيثبت الكرت في بداية الـ Viewport
    )

    // Zero while data is null, which turns progress to 0 and skips the evaluation check below.
    val itemCount = uiState.data?.size ?: 0

    var dataGrammar by remember { mutableStateOf(GetGrammarSeasonModel()) }

    // The active card; only the settle effect below writes it, and each new value triggers an
    // animated scroll to that item. When the scroll ends, the settle effect runs again and usually
    // picks the same index, so the two effects come to rest.
    var currentIndex by remember {
        mutableIntStateOf(args.index)
    }

    // Keyed on currentIndex, so it also runs on first composition, when the list already starts at
    // args.index, and after every settle decision, aligning the chosen card to the top.
    LaunchedEffect(currentIndex) {
        listState.animateScrollToItem(currentIndex)
    }

    // Resolving snapping issue
    LaunchedEffect(listState.isScrollInProgress) {
        // The effect relaunches on every change of isScrollInProgress, so this body acts only on
        // the transition to idle.
        if (!listState.isScrollInProgress) {
            val visibleItems = listState.layoutInfo.visibleItemsInfo
            val firstVisible = visibleItems.firstOrNull()

            if (firstVisible != null) {
                // Example with a 1000 px viewport, threshold 500: first card at offset -300, size
                // 1000, ends at 700 ≥ 500 and stays active; at offset -600 it ends at 400, so the
                // second card, starting at 400 < 500, becomes active.
                val threshold = listState.layoutInfo.viewportSize.height * 0.5 // 50%

                // First card still covers at least half of the viewport -> keep it as the active one
                if (firstVisible.offset <= 0 && (firstVisible.offset + firstVisible.size) >= threshold) {
                    currentIndex = firstVisible.index
                } else if (visibleItems.size > 1) {
                    // لو الكرت التاني ظهر أكتر من 50%، خليه هو الأكتيف
                    val secondVisible = visibleItems[1]
                    // When the second card's top is still at or below the midline, currentIndex is
                    // left unchanged and no new scroll is requested.
                    if (secondVisible.offset < listState.layoutInfo.viewportSize.height * 0.5) {
                        currentIndex = secondVisible.index
                    }
                }
            }
        }
    }
    // Calculate progress (0f to 1f) based on snap index
    val progress by derivedStateOf {
        // Example: 5 cards and currentIndex 2 give 3 × 0.2 = 0.6; coerceIn caps the value at 1
        // when args.index points past the last card.
        if (itemCount > 0) {
            val completed = (currentIndex + 1) * (1.0f / itemCount)
            completed.coerceIn(0f, 1f)
        } else 0f
    }

    // Relaunches when scrolling starts or stops, when evaluated flips, or when the data size
    // changes, so a list that loads already resting on its last card is still checked.
    LaunchedEffect(
        listState.isScrollInProgress,
        uiState.evaluated,
        itemCount
    ) {

        // Only evaluate when user is not scrolling anymore
        if (!listState.isScrollInProgress && itemCount > 0) {

            val lastVisibleItem = listState.layoutInfo.visibleItemsInfo.lastOrNull()

            // An empty visible list yields null, which never equals a valid index.
            val isLastItemVisible = lastVisibleItem?.index == (itemCount - 1)

            // Once the state reports evaluated, no further Evaluate event is sent from here.
            if (isLastItemVisible && !uiState.evaluated) {
                // Now check if the last item is mostly visible
                val lastItem = listState.layoutInfo.visibleItemsInfo.lastOrNull { it.index == itemCount - 1 }

                if (lastItem != null) {
                    // The part of the last card inside the viewport, against what of it can
                    // show: the whole card, or the viewport when the card is taller. A card of
                    // 800 px at offset 40 in a 1000 px viewport shows all 800 px and counts.
                    val viewport = listState.layoutInfo.viewportSize.height
                    // A card partly above the top is clipped too: offset -100, size 800 shows
                    // min(700, 1000) - 0 = 700 px, and 700 / 800 = 0.875 stays below 0.9, so
                    // nothing is sent.
                    val visibleHeight = minOf(lastItem.offset + lastItem.size, viewport) - maxOf(lastItem.offset, 0)
                    val isMostlyVisible = (visibleHeight.toFloat() / minOf(lastItem.size, viewport)) >= 0.9f
                    if (isMostlyVisible) {
                        event(GrammarEvent.Evaluate(true))
                    }
                }
            }
        }
    }

    // While loading, the list and its effects are not composed, so captureController and all
    // overlays exist only after loading ends.
    if (uiState.isLoading) {
        LoadingScreen(
            title = stringResource(R.string.grammar_loading_title),
            description = stringResource(R.string.grammar_loading_description),
            iconId = R.drawable.ic_audio_melody,
            imageId = R.drawable.img_listen_loading,
            isLoading = uiState.isLoading,
        )
    } else {

        // Remembered inside the non-loading branch, so a return to the loading state discards it
        // along with any pending capture result.
        val captureController = rememberScreenCaptureState()
        val context = LocalContext.current

        // Read during composition; a finished capture changes imageState, which recomposes this
        // block to handle it.
        when (val result = captureController.imageState) {
            is ScreenShotResult.Success -> {
                // Reset state immediately to prevent re-triggering
                captureController.updateImageState(ScreenShotResult.Initial)
                // createIntent builds the image intent from the captured bitmap, and the chooser
                // titles it with the share string.
                val shareIntent = Intent.createChooser(
                    createIntent(result.bitmap, context),
                    stringResource(R.string.share_image_with_others),
                )
                context.startActivity(shareIntent)
            }

            is ScreenShotResult.Error -> {
                // An error is only logged; resetting to Initial lets a later capture be handled as
                // new.
                Log.e("ScreenCapture", "Error capturing screenshot: $result")
                captureController.updateImageState(ScreenShotResult.Initial)
            }
            else -> {}
        }

        // The guidance-dismiss gesture handler is keyed on isGuidanceVisible, so it restarts
        // whenever that flag changes, and while the flag is false its loop exits at once.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = TellMeTheme.colors.bgBackground)
                .statusBarsPadding()
                .navigationBarsPadding()
                .pointerInput(uiState.isGuidanceVisible) {
                    // Each pass handles one gesture from first down until release or dismissal;
                    // changes are never consumed, so the same drag still scrolls the list beneath.
                    while (uiState.isGuidanceVisible) {
                        awaitPointerEventScope {
                            awaitFirstDown()

                            while (true) {
                                val pointerEvent = awaitPointerEvent()
                                // The gesture ends when every pointer is lifted.
                                if (pointerEvent.changes.all { !it.pressed }) break

                                // Only the first pointer's movement per event counts: dx 3, dy -12
                                // is vertical and over 10 px, so guidance is dismissed; dx 15, dy
                                // 12 is ignored.
                                val dx = pointerEvent.changes[0].positionChange().x
                                val dy = pointerEvent.changes[0].positionChange().y

                                // Only dismiss for vertical swipes
                                // Ignore horizontal moves (scrolling/tapping)
                                if (abs(dy) > abs(dx) && abs(dy) > 10f) {
                                    event(GrammarEvent.OnGuidanceDismiss)
                                    break
                                }
                            }
                        }
                    }
                },
            contentAlignment = Alignment.TopStart
        ) {
            // Drawn first so the pattern sits behind the column and the overlays.
            BackgroundPatterns()

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {

                // zIndex 1 draws the header above the list where the two overlap.
                HeaderGrammar(
                    modifier = Modifier.zIndex(1f),
                    onClose = { event(GrammarEvent.OnBackClick) },
                    progress = progress
                )

                LazyColumn(
                    modifier = Modifier.fillMaxSize(),
                    state = listState,
                    flingBehavior = flingBehavior,
                ) {
                    // Null data renders an empty list.
                    itemsIndexed(uiState.data ?: emptyList()) { index, item ->
                        val isScrollingLocked = index != currentIndex
                        // Every card except the one at currentIndex is locked: its handler
                        // consumes the pointer changes of a gesture from first down until all
                        // pointers lift, so that drag reaches neither the card's content nor,
                        // being consumed, the list's own scrolling.
                        Box(
                            modifier = Modifier
                                .fillMaxSize()
                                .pointerInput(isScrollingLocked) { // Pointer اللي بيمسك المستخدم
                                    // Keyed on the lock flag, the handler restarts when a card
                                    // gains or loses the active index; for the active card it
                                    // returns at once and consumes nothing.
                                    if (isScrollingLocked) {
                                        awaitPointerEventScope {
                                            awaitFirstDown()
                                            while (true) {
                                                val event = awaitPointerEvent()
                                                // لو رفع صباعه توقف
                                                if (event.changes.all { !it.pressed }) break
                                                event.changes.forEach { it.consume() }
                                            }
                                        }
                                    }
                                }
                        ) {
                            // Every card shares the one captureController, so any card's share
                            // button starts the capture handled above.
                            Content(
                                onEvent = event,
                                data = item,
                                captureController = captureController,
                            )
                        }
                    }
                }
            }

            // The swipe hint fades in and out over 500 ms at the bottom center, on top of the
            // list.
            AnimatedVisibility(
                visible = uiState.isGuidanceVisible && !uiState.isLoading,
                enter = fadeIn(tween(500)),
                exit = fadeOut(tween(500)),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(bottom = TellMeTheme.spacing.space28)
            ) {
                SwipeGuidance(
                    message = stringResource(id = R.string.swipe_up_and_dow_to_next_word),
                    messageDrawableId = R.drawable.ic_hand_up_down_guide,
                )
            }

            // Renders the item at currentIndex for the controller to capture. Capturing it alone
            // keeps the header, guidance hint and overlays out of the image.
            ScreenCapture(screenCaptureState = captureController) {
                // Re-applies the app theme inside the capture content so TellMeTheme values
                // resolve there as well.
                TellMeTheme {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(TellMeTheme.colors.bgBackground)
                    ) {
                        // Receives the whole data list and the active index; which card ends up in
                        // the image follows from currentIndex.
                        CircularOffsetList(
                            slides = uiState.data ?: listOf(),
                            currentIndex = currentIndex,
                        )
                    }
                }
            }

            // Bottom sheet and toast come last in the Box, so they draw above everything else;
            // their visibility and content are read straight from uiState.
            BottomSheetTellMe(
                onDismiss = { event(GrammarEvent.BottomSheetDismiss) },
                visible = uiState.isBottomSheetOpen,
                bottomSheetState = uiState.bottomSheetState,
            )

            ToastTellMe(
                visible = uiState.isToastVisible,
                toastState = uiState.toastState,
                modifier = Modifier.padding(top = TellMeTheme.spacing.space40)
            )
        }
    }
}

/**
 * Lays out one grammar card; nothing flows back to the screen except through onEvent and the
 * shared captureController.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun Content(
    onEvent: (GrammarEvent) -> Unit,
    data: GetGrammarSeasonModel,
    captureController: ScreenCaptureState,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = TellMeTheme.spacing.space16),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
        horizontalAlignment = Alignment.Start
    ) {

        // Written from the StackCards content and index callbacks; remembered per card, since each
        // list item keeps its own composition.
        var item by remember {
            mutableStateOf(SlideModel())
        }
        var snappedItemIndex by remember { mutableIntStateOf(0) }

        // Forces left-to-right layout and Nunito typography for the badge row, so it reads the
        // same under a right-to-left locale.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
            LocalTellMeTypo provides NunitoTypo,
        ) {
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Center,
                content = {
                    GrammarScreenItemBadge(data)
                }
            )
        }

        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space32))

        // With null slides the stack is omitted and the button row moves up under the badges.
        data.slides?.let { slides ->
            StackCards(
                items = slides,
                index = {
                    snappedItemIndex = it
                },
                totalPage = slides.size,
                content = {
                    item = it
                    val generateModifier = Modifier.fillMaxSize()
                        .pointerInput(Unit) { detectTapGestures { } }

                    GenerateComponent(it, generateModifier)
                }
            )
        }

        Spacer(modifier = Modifier.height(1.dp))

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Sends the id, or 0 when it is null, with the negated saved flag; the icon and colors
            // change only when new data arrives through state.
            IconButtonTellMe(
                onClick = { onEvent(GrammarEvent.OnSaveWord(data.id ?: 0, !data.isSaved)) },
                iconId = if (data.isSaved) R.drawable.ic_save_selected else R.drawable.ic_save_unselected,
                bgColor = if (!data.isSaved) TellMeTheme.colors.bgContainer else TellMeTheme.colors.bgContainer3,
                strokeColor = if (!data.isSaved) TellMeTheme.colors.strokeOnBackgroundStroke else TellMeTheme.colors.bgDisableOnStatusColors,
                iconTintColor = if (data.isSaved) TellMeTheme.colors.bgDisableOnStatusColors else null
            )

            Spacer(modifier = Modifier.width(TellMeTheme.spacing.space6))

            // Requests a capture with default options; the bitmap comes back through imageState
            // and is shared by GrammarScreen.
            IconButtonTellMe(
                onClick = { captureController.capture(ScreenCaptureOptions()) },
                iconId = R.drawable.ic_share,
                bgColor = TellMeTheme.colors.bgContainer,
                strokeColor = TellMeTheme.colors.strokeOnBackgroundStroke,
                iconTintColor = null,
            )
        }

        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))
    }
}

@Composable
private fun ObserveToEffects(
    effect: Flow<GrammarEffect>,
    navController: NavController,
    onScreenStarted: () -> Unit,
    onEvent: (GrammarEvent) -> Unit,
) {
    val context = LocalContext.current
    // Throws when the composition's context does not lead to an Activity.
    val activity = context.findActivity()!!

    // Denial is split by whether the system would still show the request: denied with
    // canRequestPermissionAgain true gives NOT_GRANTED, denied with false gives DO_NOT_ASK_AGAIN.
    val permissionLauncher =
        rememberLauncherForActivityResult(contract = ActivityResultContracts.RequestPermission()) { isGranted ->
            val permission = Manifest.permission.RECORD_AUDIO
            if (isGranted) {
                onEvent(GrammarEvent.AudioPermissionResult(PermissionStatus.GRANTED))
            } else {
                if (activity.canRequestPermissionAgain(permission = permission)) {
                    onEvent(GrammarEvent.AudioPermissionResult(PermissionStatus.NOT_GRANTED))
                } else {
                    onEvent(GrammarEvent.AudioPermissionResult(PermissionStatus.DO_NOT_ASK_AGAIN))
                }
            }
        }

    // Keyed on Unit, so OnStart fires and collection begins once per entry into composition;
    // collection is cancelled when this composable leaves it.
    LaunchedEffect(Unit) {
        onScreenStarted()
        // The launcher is handed only to EffectCollector, so an audio permission request can start
        // only from an effect.
        effect.collect(EffectCollector(navController, permissionLauncher, activity))
    }
}

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}
