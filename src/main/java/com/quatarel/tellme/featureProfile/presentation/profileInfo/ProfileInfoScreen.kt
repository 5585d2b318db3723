/*
 * Renders the profile-info step, where the user picks a job and up to four lifestyles, then saves
 * or skips. The screen holds no state of its own: every value comes from ProfileInfoState, and
 * every tap is sent up as a ProfileInfoEvent through the event callback. One-shot
 * ProfileInfoEffect values are collected once and handed to a collector that holds the
 * NavController. The two pickers open as modal sheets only while their state flags are true. The
 * job sheet filters the job list by the search text. The lifestyle sheet edits its own copy of the
 * selection and hands that copy back only when Continue is pressed.
 */
package com.quatarel.tellme.featureProfile.presentation.profileInfo

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.domain.model.user.Job
import com.quatarel.tellme.core.domain.model.user.Lifestyle
import com.quatarel.tellme.core.presentation.ui.component.BackIcon
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.ChipTellMe
import com.quatarel.tellme.core.presentation.ui.component.GhostButton
import com.quatarel.tellme.core.presentation.ui.component.HorizontalFader
import com.quatarel.tellme.core.presentation.ui.component.Loading
import com.quatarel.tellme.core.presentation.ui.component.SearchTextFieldTellMe
import com.quatarel.tellme.core.presentation.ui.component.SelectorTellMe
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.TextFieldState
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.core.presentation.util.helper.hideKeyboard
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

/**
 * Preview with a default ProfileInfoState and an empty effect flow, so nothing is collected and no
 * navigation can happen.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        ProfileInfoScreen(
            uiState = ProfileInfoState(),
            event = {},
            navController = rememberNavController(),
            effect = emptyFlow()
        )
    }
}

/**
 * Stateless screen. Sheets and the loading overlay open or close only when the caller flips their
 * uiState flags, usually in answer to the dismiss or click events sent from here. Layering follows
 * declaration order: the background Box with its back row, content column and bottom buttons comes
 * first, then Loading, the generic sheet and the two picker sheets drawn over it.
 */
@Composable
fun ProfileInfoScreen(
    uiState: ProfileInfoState,
    event: (ProfileInfoEvent) -> Unit,
    navController: NavController,
    effect: Flow<ProfileInfoEffect>
) {
    // Called before any layout so that effect collection starts with the first composition of the
    // screen.
    ObserveToEffects(effect, navController)

    // The system back gesture and the on-screen back icon send the same BackClick event, so one
    // handler in the caller decides what back means here.
    BackHandler { event(ProfileInfoEvent.BackClick) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(TellMeTheme.colors.bgBackground)
    ) {
        // Drawn first inside the Box so the row, column and buttons declared after it sit on top
        // of the pattern.
        BackgroundPatterns()

        // Forces left-to-right layout for the back row, so the icon stays at the start edge chosen
        // here even in a right-to-left locale.
        CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
            CompositionLocalProvider(LocalTellMeTypo provides NunitoTypo) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    // Status bar padding keeps the icon below the system bar. Its click goes
                    // through the same BackClick event as the BackHandler above.
                    BackIcon(modifier = Modifier
                        .statusBarsPadding()
                        .padding(TellMeTheme.spacing.space16)) { event(ProfileInfoEvent.BackClick) }
                }
            }
        }

        // Main content column. It is not scrollable, and ActionButtons are a sibling in the same
        // Box aligned to the bottom, so they are drawn over whatever this column reaches down to.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Hint(
                modifier = Modifier
                    .padding(top = TellMeTheme.spacing.space18)
            )

            // supportingText is null until uiState holds a selected job. The selector itself does
            // not open anything; it only sends JobSelectorClick.
            SelectorTellMe(
                label = stringResource(R.string.profile_info_label_job),
                supportingText = uiState.selectedJob?.title,
                onClick = { event(ProfileInfoEvent.JobSelectorClick) })

            // The chip section gets the caller's selected list directly. Removing or editing a
            // chip only sends SelectedLifeStyleClick with the chip's index and item, leaving the
            // change to the caller.
            Lifestyle(
                selectedLifestyleList = uiState.selectedLifestyleList,
                onAddClick = { event(ProfileInfoEvent.AddLifeStyleClick) },
                onSelectedLifeStyleClick = { index, lifestyle ->
                    event(
                        ProfileInfoEvent.SelectedLifeStyleClick(
                            index, lifestyle
                        )
                    )
                },
                modifier = Modifier.padding(top = TellMeTheme.spacing.space24)
            )


        }

        // Declared after the Column, so it is drawn above it, and aligned to the Box bottom above
        // the navigation bar. Its look and enabled state come entirely from
        // uiState.saveButtonState.
        ActionButtons(
            modifier = Modifier
                .navigationBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16)
                .padding(bottom = TellMeTheme.spacing.space16)
                .align(Alignment.BottomCenter),
            state = uiState.saveButtonState,
            onSave = { event(ProfileInfoEvent.SaveClick) },
            onSkip = { event(ProfileInfoEvent.SkipClick) }
        )


    }

    // Placed outside the Box so it is composed after, and drawn over, the whole screen while
    // isLoading is true.
    Loading(uiState.isLoading)

    // Generic sheet whose visibility and SheetState both live in uiState rather than being
    // remembered here.
    BottomSheetTellMe(
        onDismiss = { event(ProfileInfoEvent.BottomSheetDismiss) },
        visible = uiState.isBottomSheetOpen,
        bottomSheetState = uiState.bottomSheetState,
    )

    // Job picker; the selected job is passed in so the sheet can mark it, and a pick is reported
    // as JobClick with the index and job it was given.
    JobBottomSheet(
        onDismiss = { event(ProfileInfoEvent.JobBottomSheetDismiss) },
        isOpen = uiState.isJobBottomSheetOpen,
        jobList = uiState.jobList,
        selectedJob = uiState.selectedJob,
        onJobClick = { index, job -> event(ProfileInfoEvent.JobClick(index, job)) },
    )

    // The lifestyle sheet reports the whole edited list in one SaveLifestyleClick event, not one
    // event per toggle.
    LifeStyleBottomSheet(
        onDismiss = { event(ProfileInfoEvent.LifeStyleBottomSheetDismiss) },
        isOpen = uiState.isLifeStyleBottomSheetOpen,
        lifeStyleList = uiState.lifestyleList,
        selectedLifestyleList = uiState.selectedLifestyleList,
        onSaveLifestyleClick = { list: List<Lifestyle> ->
            event(ProfileInfoEvent.SaveLifestyleClick(list))
        }
    )
}

@Composable
private fun ObserveToEffects(
    effect: Flow<ProfileInfoEffect>,
    navController: NavController
) {
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. It keeps using the first effect flow and navController it captured even if
    // later recompositions pass new ones.
    LaunchedEffect(Unit) {
        // ObserveToEffectsCollector is used as the FlowCollector, so each emitted effect is passed
        // to it together with the navController it was built with.
        effect.collect(ObserveToEffectsCollector(navController))
    }
}

/**
 * Header block: an 80 dp image, the screen title, a centered description and a rounded info row
 * with a medal icon, spaced evenly in one column.
 */
@Composable
private fun Hint(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .padding(bottom = TellMeTheme.spacing.space12),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space6),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.img_contacts),
            contentDescription = null,
            modifier = Modifier.size(80.dp)
        )

        TextTellMe(
            stringResource(R.string.profile_info_title_screen),
            modifier = Modifier.padding(vertical = TellMeTheme.spacing.space4),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header5
        )

        TextTellMe(
            text = stringResource(R.string.profile_info_description_screen),
            color = TellMeTheme.colors.textOnBackgroundSubtitle,
            textAlign = TextAlign.Center,
            style = TellMeTheme.typography.label2
        )

        // The top padding separates the info row from the description above. The Row draws its own
        // rounded background in the screen background color.
        Box(
            modifier = Modifier
                .padding(top = TellMeTheme.spacing.space24)
        ) {
            Row(
                modifier = Modifier.background(
                    color = TellMeTheme.colors.bgBackground,
                    shape = TellMeTheme.shapes.r16
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Image(
                    painter = painterResource(R.drawable.img_medal),
                    contentDescription = null,
                    modifier = Modifier
                        .size(48.dp)
                        .padding(TellMeTheme.spacing.space8)
                )
                // Start-aligned text with end padding so the wrapped lines keep clear of the
                // rounded edge beside the medal image.
                Text(
                    text = stringResource(R.string.profile_info_desc_2),
                    modifier = Modifier
                        .padding(vertical = TellMeTheme.spacing.space12)
                        .padding(end = TellMeTheme.spacing.space8),
                    color = TellMeTheme.colors.textOnBackgroundSubtitle,
                    textAlign = TextAlign.Start,
                    style = TellMeTheme.typography.label2
                )
            }
        }

    }
}

/**
 * Shows the current lifestyle selection. With an empty list only one full-width add chip appears.
 * Otherwise each selected item becomes a closable chip, and an add chip follows while fewer than
 * four are selected. For example, three selected give three chips plus the add chip, and four
 * selected give four chips and no add chip.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun Lifestyle(
    selectedLifestyleList: List<Lifestyle>,
    onAddClick: () -> Unit,
    onSelectedLifeStyleClick: (Int, Lifestyle) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Maps a lifestyle title to the symbol shown before it. It is not remembered, so it is rebuilt
    // on every recomposition. Titles missing from the map get a bullet instead, as in the chip
    // text below.
    val lifestyleSymbolMap = mapOf(
        "General" to "★",
        "Family" to "👨‍👩‍👧‍👦",
        "LifeQuestions" to "🤔",
        "Sport" to "🏅",
        "Fashion&Beauty" to "💄",
        "SocialMedia" to "💬",
        "Food&Drink" to "🍔",
        "Travel" to "✈",
        "Pets" to "🐾",
        "PersonalGrowth" to "🌱",
        "News" to "📰",
        "WorkLife" to "💼",
        "Entrepreneur" to "📈",
        "CareerPath" to "🧭",
        "Science" to "🔬",
        "Nature" to "🌳",
        "Music" to "🎵",
        "Movies" to "🎬",
        "Books" to "📚",
        "Entertainment" to "🎭",
        "Home" to "🏠",
        "Hobbies" to "🧩",
        "Art&Craft" to "🎨",
        "Technology" to "💻",
        "Fitness" to "🏋️",
        "SelfCare" to "🛀",
        "Finance" to "💰",
    )

    Column(
        modifier = modifier
            .padding(bottom = TellMeTheme.spacing.space8),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space6),
        horizontalAlignment = Alignment.Start
    ) {
        TextTellMe(
            text = stringResource(R.string.profile_info_title_lifestyle),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header5
        )

        TextTellMe(
            text = stringResource(R.string.profile_info_desc_lifestyle),
            color = TellMeTheme.colors.textOnBackgroundSubtitle,
            style = TellMeTheme.typography.label3
        )

        // The empty case gets its own full-width add chip instead of a FlowRow holding only the
        // add chip.
        if (selectedLifestyleList.isEmpty()) {
            ChipTellMe(
                text = stringResource(R.string.profile_info_btn_add_lifestyle),
                textColor = TellMeTheme.colors.textSubtitle2,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = TellMeTheme.spacing.space16),
                onClick = { onAddClick() }
            )
        } else {
            // FlowRow wraps the chips onto new lines, with 4-step gaps between chips and 12-step
            // gaps between rows.
            FlowRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = TellMeTheme.spacing.space16),
                horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space4),
                verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12)
            ) {
                // The index is the chip's position in selectedLifestyleList and is sent with the
                // item, so the caller can tell apart two entries that share a title. The label is
                // the mapped symbol, a space, then the title.
                selectedLifestyleList.forEachIndexed { index, lifestyle ->
                    ChipTellMe(
                        text = "${lifestyleSymbolMap[lifestyle.title] ?: "•"} ${lifestyle.title}",
                        showClose = true,
                        onClick = { onSelectedLifeStyleClick(index, lifestyle) }
                    )
                }

                // Four is the selection cap, the same number shown as the "/4" counter in the
                // lifestyle sheet. Once four chips are shown the only way to change them is
                // through the existing chips.
                if (selectedLifestyleList.size < 4) {
                    ChipTellMe(
                        text = stringResource(R.string.profile_info_btn_add_lifestyle),
                        textColor = TellMeTheme.colors.textSubtitle2,
                        onClick = { onAddClick() }
                    )
                }
            }
        }

    }
}

/**
 * Stacks the save button over a ghost skip button. The save button's text and state come from the
 * ButtonState passed in, and the skip label comes from resources.
 */
@Composable
private fun ActionButtons(
    state: ButtonState,
    onSave: () -> Unit,
    onSkip: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        ButtonTellMe(
            onSave,
            state,
            modifier = Modifier.fillMaxWidth()
        )
        GhostButton(onSkip, stringResource(R.string.common_skip_for_now))
    }
}

/**
 * Job picker sheet. Its default SheetState is created outside the isOpen check, so it survives
 * closing. Everything remembered inside the check (scope, scroll, search text, filtered list) is
 * dropped when isOpen turns false, so each opening starts with an empty search and the full list.
 * skipPartiallyExpanded is false, so the sheet can rest half open.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun JobBottomSheet(
    onDismiss: () -> Unit,
    isOpen: Boolean,
    jobList: List<Job>,
    selectedJob: Job?,
    onJobClick: (index: Int, data: Job) -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
) {
    if (isOpen) {
        val scope = rememberCoroutineScope()
        val scrollState = rememberScrollState()

        // This starts as the full jobList. It is replaced on each keystroke in the search field
        // and refiltered by the current search text when jobList itself changes.
        val filteredJobList = remember { mutableStateOf(jobList) }
        // Starts empty each time the sheet opens, because it is remembered inside the isOpen
        // block.
        val searchText = remember { mutableStateOf("") }

        // Keyboard controller captured here so the search action can hide the keyboard.
        val controller = LocalSoftwareKeyboardController.current

        // When a new jobList arrives, the text already typed in the search field is applied to it.
        LaunchedEffect(jobList) {
            // An empty search text is contained in every title, so with nothing typed the whole
            // list is kept. Typing "dev" keeps titles such as "Developer" or "DevOps", ignoring
            // case.
            filteredJobList.value = jobList.filter {
                it.title.contains(searchText.value, ignoreCase = true)
            }
        }

        // onDismissRequest only forwards to the caller. The sheet stays composed until the caller
        // sets isOpen to false.
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier.fillMaxWidth(),
            sheetState = sheetState,
            containerColor = TellMeTheme.colors.bgContainer
        ) {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(TellMeTheme.colors.bgContainer)
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = TellMeTheme.spacing.space16)
                        .padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextTellMe(
                        text = stringResource(R.string.profile_info_title_bottom_sheet_choose_your_job),
                        textAlign = TextAlign.Center,
                        style = TellMeTheme.typography.header3
                    )

                    // The field's state is rebuilt from searchText on each recomposition, so
                    // searchText is the single source of the shown text. Each change updates the
                    // text and filters the current jobList at once, and the search action only
                    // hides the keyboard.
                    SearchTextFieldTellMe(
                        textFieldState = TextFieldState(searchText.value),
                        placeholder = stringResource(R.string.profile_info_placeholder_search),
                        onValueChange = { value ->
                            searchText.value = value
                            filteredJobList.value = jobList.filter {
                                it.title.contains(value, ignoreCase = true)
                            }
                        },
                        onSearchClick = { hideKeyboard(controller) },
                        modifier = Modifier.padding(top = TellMeTheme.spacing.space16)
                    )

                    // Left-to-right layout and Nunito typography are forced for the chip area, the
                    // same way as for the screen's back row.
                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        CompositionLocalProvider(LocalTellMeTypo provides NunitoTypo) {
                            // JobChipsContent receives the MutableState holder rather than its
                            // value, so it reads the latest filtered list. It also gets the scope,
                            // sheet state and dismiss callback alongside onJobClick.
                            JobChipsContent(
                                scrollState,
                                filteredJobList,
                                selectedJob,
                                scope,
                                sheetState,
                                onDismiss,
                                onJobClick
                            )
                        }
                    }

                }
            }

        }
    }
}


/**
 * Lifestyle picker sheet. Selection changes are made to a local list copied from
 * selectedLifestyleList when the sheet opens. They reach the caller only through the Continue
 * button, and closing without it drops the copy once isOpen turns false. skipPartiallyExpanded is
 * true, so the sheet opens fully expanded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun LifeStyleBottomSheet(
    onDismiss: () -> Unit,
    isOpen: Boolean,
    lifeStyleList: List<Lifestyle>,
    selectedLifestyleList: List<Lifestyle>,
    onSaveLifestyleClick: (List<Lifestyle>) -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
) {
    // Same title-to-symbol map as in Lifestyle, rebuilt on each recomposition and passed to the
    // chip content so the sheet and the screen label items alike.
    val lifestyleSymbolMap = mapOf(
        "General" to "★",
        "Family" to "👨‍👩‍👧‍👦",
        "LifeQuestions" to "🤔",
        "Sport" to "🏅",
        "Fashion&Beauty" to "💄",
        "SocialMedia" to "💬",
        "Food&Drink" to "🍔",
        "Travel" to "✈",
        "Pets" to "🐾",
        "PersonalGrowth" to "🌱",
        "News" to "📰",
        "WorkLife" to "💼",
        "Entrepreneur" to "📈",
        "CareerPath" to "🧭",
        "Science" to "🔬",
        "Nature" to "🌳",
        "Music" to "🎵",
        "Movies" to "🎬",
        "Books" to "📚",
        "Entertainment" to "🎭",
        "Home" to "🏠",
        "Hobbies" to "🧩",
        "Art&Craft" to "🎨",
        "Technology" to "💻",
        "Fitness" to "🏋️",
        "SelfCare" to "🛀",
        "Finance" to "💰",
    )

    if (isOpen) {
        val scope = rememberCoroutineScope()
        val scrollState = rememberScrollState()

        // Copied once per opening because remember has no key. Changes to selectedLifestyleList
        // while the sheet is open do not reach this list. It is a snapshot list, so reading its
        // size in the counter recomposes on every change.
        val selectedLifestyleSet = remember { mutableStateListOf<Lifestyle>().apply { addAll(selectedLifestyleList) } }
        // Like the job sheet, the search text resets to empty on each opening.
        val searchText = remember { mutableStateOf("") }

        val controller = LocalSoftwareKeyboardController.current

        // Starts as the full lifeStyleList and is narrowed by the effects and onValueChange below.
        val filteredLifestyleList = remember { mutableStateOf(lifeStyleList) }

        // When a new lifeStyleList arrives, the text already typed is applied to it, so the shown
        // list matches the search.
        LaunchedEffect(lifeStyleList) {
            filteredLifestyleList.value = lifeStyleList.filter { it.title.contains(searchText.value, ignoreCase = true) }
        }
        // Reruns the same title filter whenever the search text changes, keeping the filtered list
        // in step with the text however it was set.
        LaunchedEffect(searchText.value) {
            filteredLifestyleList.value = lifeStyleList.filter { it.title.contains(searchText.value, ignoreCase = true) }
        }


        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier.fillMaxWidth(),
            sheetState = sheetState,
            containerColor = TellMeTheme.colors.bgContainer
        ) {
            Box(
                modifier = modifier
                    .fillMaxSize()
                    .background(TellMeTheme.colors.bgContainer)
            ) {
                Column(
                    modifier = Modifier
                        .padding(horizontal = TellMeTheme.spacing.space16)
                        .padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    TextTellMe(
                        text = stringResource(R.string.profile_info_title_bottom_sheet_lifestyle),
                        textAlign = TextAlign.Center,
                        style = TellMeTheme.typography.header3
                    )

                    // Same search wiring as the job sheet: the typed value is stored and the list
                    // is filtered at once with a case-insensitive contains on the title.
                    SearchTextFieldTellMe(
                        textFieldState = TextFieldState(searchText.value),
                        placeholder = stringResource(R.string.profile_info_placeholder_search),
                        onValueChange = { value ->
                            searchText.value = value
                            filteredLifestyleList.value = lifeStyleList.filter {
                                it.title.contains(value, ignoreCase = true) }
                        },
                        onSearchClick = { hideKeyboard(controller) },
                        modifier = Modifier.padding(top = TellMeTheme.spacing.space16)
                    )

                    // Selection counter. With three items selected it reads "3/4", with the count
                    // in the title color and "/4" in the disabled color.
                    TextTellMe(
                        text = buildAnnotatedString {
                            // Selected lifestyle count
                            withStyle(style = SpanStyle(color = TellMeTheme.colors.textTitle)) {
                                append("${selectedLifestyleSet.size}")
                            }
                            withStyle(style = SpanStyle(color = TellMeTheme.colors.bgDisableOnStatusColors)) {
                                append("/4")
                            }
                        },
                        textAlign = TextAlign.Center,
                        style = TellMeTheme.typography.label3
                    )

                    CompositionLocalProvider(LocalLayoutDirection provides LayoutDirection.Ltr) {
                        CompositionLocalProvider(LocalTellMeTypo provides NunitoTypo) {
                            // Receives the mutable selection list itself, so any change it makes
                            // to that list updates the counter above and is what Continue later
                            // sends.
                            LifestyleChipsContent(
                                scrollState,
                                filteredLifestyleList,
                                selectedLifestyleSet,
                                lifestyleSymbolMap
                            )
                        }
                    }
                }

                // Static HorizontalFader + Buttons at bottom
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomCenter),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Drawn above the pinned Continue button in the container color, with a 34 dp
                    // height, between the scrolling chips and the button.
                    HorizontalFader(height = 34.dp, color = TellMeTheme.colors.bgContainer)
                    // Launched in the sheet's remembered coroutine scope, which is cancelled if
                    // the sheet leaves composition. saveLifestyleSelection gets the sheet state,
                    // the dismiss callback, the save callback and the local selection, which is
                    // the only route by which the edited list reaches the caller.
                    ButtonTellMe(
                        onClick = { scope.launch { saveLifestyleSelection(sheetState, onDismiss, onSaveLifestyleClick, selectedLifestyleSet) } },
                        state = ButtonState(text = stringResource(R.string.btn_continue)),
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = TellMeTheme.spacing.space16)
                            .padding(bottom = TellMeTheme.spacing.space20)
                    )
                }
            }

        }
    }
}
