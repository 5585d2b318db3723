/*
 * Renders the vocabulary screen: a header, a row of filter options kept in step with a horizontal
 * pager, and, on each page, a scrolling list of categories whose cards expand to show their lists.
 * The screen keeps no business state of its own. It draws whatever VocabularyState holds and sends
 * every user action up as a VocabularyEvent through the `event` lambda. One-off effects come back
 * through a Flow that is collected once and handed to VocabularyEffectCollector together with the
 * NavController. The pager's current page, not the state's selected index, decides which filter is
 * highlighted and triggers CurrentFilterClick each time it changes.
 */
package com.quatarel.tellme.featureGlossary.presentation.vocabulary

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import coil3.compose.AsyncImage
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.IconButtonTellMe
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.ui.theme.LocalTellMeTypo
import com.quatarel.tellme.core.presentation.ui.theme.NunitoTypo
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureGlossary.domain.model.Category
import com.quatarel.tellme.featureGlossary.domain.model.Subcategory
import com.quatarel.tellme.featureGlossary.presentation.components.FilterOptionList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.launch

/**
 * Uses the default state, a no-op event handler and an empty effect flow, so nothing is collected
 * and nothing navigates in the preview.
 */
@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {
        VocabularyScreen(
            uiState = VocabularyState(),
            event = {},
            navController = rememberNavController(),
            effect = emptyFlow()
        )
    }
}

/**
 * Stacks the layers in one Box in drawing order: background patterns, then the content column,
 * then the loading screen, then the bottom sheet. Each later layer draws over the earlier ones.
 */
@Composable
fun VocabularyScreen(
    uiState: VocabularyState,
    event: (VocabularyEvent) -> Unit,
    navController: NavController,
    effect: Flow<VocabularyEffect>
) {
    // Starts effect collection alongside the rest of the UI. Navigation requested by effects goes
    // through the NavController passed here.
    ObserveToEffects(
        effect = effect,
        navController = navController
    )
    // Keyed on Unit, so Start is sent once each time this screen enters composition.
    // Recompositions caused by a new uiState do not send it again.
    LaunchedEffect(Unit) { event(VocabularyEvent.Start) }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(color = TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        // Drawn first in the Box so the patterns sit underneath everything else.
        BackgroundPatterns()
        // Layout direction is forced to left-to-right for everything below this point, and
        // NunitoTypo replaces the typography for this subtree.
        CompositionLocalProvider(
            LocalLayoutDirection provides LayoutDirection.Ltr,
            LocalTellMeTypo provides NunitoTypo
        ) {
            // Status bar and navigation bar padding keep the header and the lists out from under
            // the system bars.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .statusBarsPadding().navigationBarsPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VocabularyHeader(
                    onBackClick = { event(VocabularyEvent.BackClick) },
                    onSearchClick = { event(VocabularyEvent.SearchClick) },
                    onBookmarkClick = { event(VocabularyEvent.BookmarkClick) },
                    modifier = Modifier
                        .padding(horizontal = TellMeTheme.spacing.space16)
                        .padding(top = TellMeTheme.spacing.space16)
                )
                Column {
                    // initialPage is read only when the pager state is first created, so later
                    // changes to uiState.selectedFilterIndex do not move the pager. The pageCount
                    // lambda is read again each time, so the page count follows the size of
                    // categoryFilterOptions. An empty list gives zero pages.
                    val pagerState = rememberPagerState(
                        initialPage = uiState.selectedFilterIndex,
                        pageCount = { uiState.categoryFilterOptions.size }
                    )
                    // Scope tied to this composition, so coroutines launched from option clicks
                    // are cancelled when the screen leaves.
                    val coroutineScope = rememberCoroutineScope()

                    // Runs on first composition and again on every change of
                    // pagerState.currentPage, whether the page changed by swiping or by code. The
                    // uiState captured here is the one current when the effect launches.
                    LaunchedEffect(pagerState.currentPage) { CurrentFilterClick(event, pagerState, uiState).invoke() }
                    // The highlighted option comes from pagerState.currentPage, so the highlight
                    // always matches the page on screen.
                    FilterOptionList(
                        options = uiState.categoryFilterOptions,
                        selectedFilterIndex = pagerState.currentPage,
                        onOptionClick = { index, option ->
                            coroutineScope.launch {
                                // Built with the pager state, the tapped index and option, and the
                                // event sink, then invoked inside the remembered scope so it may
                                // suspend.
                                PageOptionClick(pagerState, index, event, option)()
                            }
                        },
                        modifier = Modifier.padding(top = TellMeTheme.spacing.space28)
                    )

                    // Pages are chosen by index only. Pages 0, 1 and 2 each show the same
                    // uiState.categories list, and any page from 3 up renders nothing. For
                    // example, with four filter options, page 3 is blank.
                    HorizontalPager(state = pagerState, snapPosition = SnapPosition.Start) { page ->
                        when (page) {
                            0 ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxSize()
                                        .padding(horizontal = 16.dp)
                                ) {
                                    // 20dp gap between the filter row and the top of the list.
                                    Spacer(modifier = Modifier.height(20.dp))
                                    // The list callbacks only wrap their arguments into events.
                                    // Expanding and collapsing stay local to each card.
                                    VocabularyList(
                                        list = uiState.categories,
                                        onCategoryClick = { index, subCategoryIndex, category, subCategory -> event(VocabularyEvent.VocabularyCategoryClick(index, subCategoryIndex, category, subCategory)) },
                                        onSubCategoryClick = { title, categoryId -> event(VocabularyEvent.VocabularySubCategoryClick(title, categoryId)) },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f)
                                            .padding(bottom = 32.dp)
                                    )
                                }

                            // Same list and callbacks as page 0; the page index does not filter
                            // the categories.
                            1 ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .padding(horizontal = 16.dp)
                                ) {
                                    Spacer(modifier = Modifier.height(20.dp))
                                    VocabularyList(
                                        list = uiState.categories,
                                        onCategoryClick = { index, subCategoryIndex, category, subCategory -> event(VocabularyEvent.VocabularyCategoryClick(index, subCategoryIndex, category, subCategory)) },
                                        onSubCategoryClick = { title, categoryId -> event(VocabularyEvent.VocabularySubCategoryClick(title, categoryId)) },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f)
                                            .padding(bottom = 32.dp)
                                    )
                                }

                            // Same list and callbacks as pages 0 and 1.
                            2 ->
                                Column(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .weight(1f)
                                        .padding(horizontal = 16.dp)
                                ) {
                                    Spacer(modifier = Modifier.height(20.dp))
                                    VocabularyList(
                                        list = uiState.categories,
                                        onCategoryClick = { index, subCategoryIndex, category, subCategory -> event(VocabularyEvent.VocabularyCategoryClick(index, subCategoryIndex, category, subCategory)) },
                                        onSubCategoryClick = { title, categoryId -> event(VocabularyEvent.VocabularySubCategoryClick(title, categoryId)) },
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .weight(1f)
                                            .padding(bottom = 32.dp)
                                    )
                                }

                            else -> {}
                        }
                    }
                }
            }
        }

        // Placed after the content in the Box, so whatever it draws for isLoading covers the lists
        // and header.
        LoadingScreen(
            title = stringResource(R.string.vocabulary_loading_title),
            description = stringResource(R.string.vocabulary_loading_description),
            isLoading = uiState.isLoading,
            iconId = R.drawable.ic_audio_melody,
            imageId = R.drawable.img_listen_loading
        )

        // Last child of the Box, so it draws on top of everything. Visibility follows only
        // uiState.isBottomSheetOpen. A dismiss just sends BottomSheetDismiss, and the sheet stays
        // shown until the state changes.
        BottomSheetTellMe(
            onDismiss = { event(VocabularyEvent.BottomSheetDismiss) },
            visible = uiState.isBottomSheetOpen,
            bottomSheetState = uiState.bottomSheetState
        )
    }
}

/**
 * Collects the effect flow for as long as the screen stays composed.
 */
@Composable
private fun ObserveToEffects(effect: Flow<VocabularyEffect>, navController: NavController) {
    // Keyed on Unit, so only the flow passed on first composition is collected, for as long as
    // this stays composed.
    LaunchedEffect(Unit) {
        // One collector instance, built with the NavController, receives every effect emitted.
        // collect suspends until the flow completes or the effect is cancelled.
        effect.collect(VocabularyEffectCollector(navController))
    }
}

/**
 * The title header and the action row share one Box, so the bookmark button is overlaid on the
 * right edge of the header rather than laid out beside it.
 */
@Composable
private fun VocabularyHeader(
    onBackClick: () -> Unit,
    onSearchClick: () -> Unit,
    onBookmarkClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        ScreenHeader(
            title = stringResource(R.string.vocabulary_screen_title),
            onBackClick = { onBackClick() },
            modifier = Modifier.align(Alignment.Center)
        )
        // Aligned to CenterEnd of the shared Box so the buttons sit at the trailing end, level
        // with the centred title.
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
            verticalAlignment = Alignment.Top
        ) {
            IconButtonTellMe(
                onClick = onBookmarkClick,
                iconId = R.drawable.ic_bookmark,
                bgColor = TellMeTheme.colors.bgSurfaceSelected,
                strokeColor = TellMeTheme.colors.strokeSurfaceSelectStroke,
                iconTintColor = TellMeTheme.colors.iconWhite
            )
        }
    }
}

/**
 * Flattens categories and their subcategory cards into one scrolling list. Card clicks carry the
 * category index so the receiver can tell which section a card belongs to; list clicks carry the
 * list's title and id.
 */
@Composable
internal fun VocabularyList(
    list: List<Category>,
    onCategoryClick: (categoryIndex: Int, subCategoryIndex: Int, category: Category, subCategory: Category) -> Unit,
    onSubCategoryClick: (name: String, categoryId: Int) -> Unit,
    modifier: Modifier = Modifier
) {
    LazyColumn(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space12)
    ) {

        // Each category adds one title item and then one item per subcategory. For example,
        // categories with 3 and 0 subcategories give 1 + 3 + 1 = 5 rows. No item keys are given,
        // so state remembered inside an item is tied to its position in this flat list.
        list.forEachIndexed { categoryIndex, category ->
            item {
                VocabularyInfo(text = category.title)
            }
            // A null subcategory list is treated as empty, so only the category title row appears.
            val subcategories = category.subcategories ?: emptyList()
            // subCategoryIndex counts from 0 within the current category, not across the whole
            // list. Together with categoryIndex it identifies the card.
            itemsIndexed(subcategories) { subCategoryIndex, subCategory ->
                CategoryInfo(
                    category = subCategory,
                    onClick = {
                        onCategoryClick(
                            categoryIndex,
                            subCategoryIndex,
                            category,
                            subCategory
                        )
                    },
                    onVocabularySubCategoryClick = { onSubCategoryClick(it.title, it.id) }
                )
            }
        }
    }
}

/**
 * A null title shows as empty text. Long titles are cut to one line with an ellipsis.
 */
@Composable
internal fun VocabularyInfo(text: String?, modifier: Modifier = Modifier) {
    TextTellMe(
        text = text ?: "",
        modifier = modifier,
        color = TellMeTheme.colors.textTitle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TellMeTheme.typography.header3
    )
}

/**
 * Shows a card with an image, a title, a count of its lists and a state icon. Tapping the top row
 * reports the click and toggles a local expanded flag. The lists under it appear only when the
 * category is available and expanded.
 */
@Composable
internal fun CategoryInfo(
    category: Category,
    onClick: () -> Unit,
    onVocabularySubCategoryClick: (Subcategory) -> Unit,
    modifier: Modifier = Modifier
) {
    // Held only in composition, not in VocabularyState. It starts collapsed and resets when the
    // lazy item is disposed, for example after scrolling far away.
    var expanded by remember { mutableStateOf(false) }
    Column(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = TellMeTheme.colors.bgContainer,
                shape = TellMeTheme.shapes.r16
            )
            .padding(horizontal = TellMeTheme.spacing.space16, vertical = TellMeTheme.spacing.space8)
    ) {
        // Passed to clickable with a null indication, so tapping the row shows no ripple.
        val source = remember { MutableInteractionSource() }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = TellMeTheme.spacing.space8)
                .clickable(
                    interactionSource = source,
                    indication = null,
                    onClick = {
                        onClick()
                        expanded = !expanded
                    }
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(horizontalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The same category drawable is used as the placeholder and the error image, so
                // the frame shows it while the URL loads and whenever loading fails.
                AsyncImage(
                    model = category.imageUrl,
                    contentDescription = null,
                    modifier = Modifier
                        .size(72.dp)
                        .clip(TellMeTheme.shapes.r12)
                        .background(
                            TellMeTheme.colors.bgSurfaceSelected,
                            shape = TellMeTheme.shapes.r12
                        ),
                    placeholder = painterResource(R.drawable.img_category),
                    error = painterResource(R.drawable.img_category)
                )
                // weight(1f) gives the text column all the width left over, which keeps the state
                // icon pinned at the end of the row.
                Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    TextTellMe(
                        text = category.title ?: "",
                        color = TellMeTheme.colors.textTitle,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TellMeTheme.typography.header5
                    )
                    // Counts the entries in lists, falling back to 0 when lists is null. Three
                    // lists show as "3" followed by the label text.
                    TextTellMe(
                        text = "${category.lists?.size ?: 0} ${stringResource(R.string.vocabulary_screen_label_categories)}",
                        color = TellMeTheme.colors.textSubtitle2,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = TellMeTheme.typography.label3
                    )
                }
                // A locked category always shows the lock icon. An available one shows the left
                // arrow when expanded and the right arrow when collapsed.
                Image(
                    painter = if (category.isAvailable) {
                        painterResource(if (expanded) R.drawable.ic_arrow_left else R.drawable.ic_arrow_right)
                    } else {
                        painterResource(R.drawable.ic_lock)
                    },
                    contentDescription = null,
                    modifier = Modifier
                        .size(40.dp)
                        .background(TellMeTheme.colors.bgSurfaceSelected, TellMeTheme.shapes.r12)
                        .clip(TellMeTheme.shapes.r12)
                        .padding(TellMeTheme.spacing.space6),
                    colorFilter = ColorFilter.tint(TellMeTheme.colors.iconWhite)
                )
            }
        }

        // Both conditions must hold. Expanding a locked card changes only the flag, and no lists
        // are shown.
        AnimatedVisibility(category.isAvailable && expanded) {
            Column {
                // Each list entry is preceded by a divider, so the first divider also separates
                // the lists from the card's top row. A null lists value renders an empty column.
                category.lists?.forEach { subCategory ->
                    HorizontalDivider(
                        thickness = 1.dp,
                        color = TellMeTheme.colors.strokeOnBackgroundStroke
                    )
                    // SubCategoryInfo hands its title string to onClick. This wrapper ignores that
                    // string and forwards the whole Subcategory, whose title and id become the
                    // VocabularySubCategoryClick event.
                    SubCategoryInfo(
                        subcategory = subCategory,
                        onClick = { onVocabularySubCategoryClick(subCategory) }
                    )
                }
            }
        }
    }
}

/**
 * One tappable row per list, showing its title followed by its word count.
 */
@Composable
private fun SubCategoryInfo(subcategory: Subcategory, onClick: (String) -> Unit, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .clickable(enabled = true, onClick = { onClick(subcategory.title) })
            .padding(vertical = TellMeTheme.spacing.space12),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        TextTellMe(
            text = subcategory.title,
            color = TellMeTheme.colors.textTitle,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = TellMeTheme.typography.header5
        )
        Spacer(modifier = Modifier.width(TellMeTheme.spacing.space8))
        // wrapContentWidth sizes the count to its own text. It shows wordCount followed by the
        // label string.
        TextTellMe(
            modifier = Modifier.wrapContentWidth(),
            text = "${subcategory.wordCount} ${stringResource(R.string.vocabulary_screen_label_sub_categories)}",
            color = TellMeTheme.colors.textSubtitle2,
            maxLines = 1,
            style = TellMeTheme.typography.label3
        )
    }
}
