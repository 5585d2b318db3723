/*
 * Renders the shop screen from a BillingState, turns taps into BillingEvent calls, and runs a
 * separate collector for one-off BillingEffect values. BillingScreen sends OnStart once. It stacks
 * the header, the reward counter and the scrollable Content over a patterned background. It then
 * draws the bottom sheet, the toast and the loading screen after that column, so each one appears
 * above it. Content lists coin packages as given. It converts each exchange offer into a
 * PackagesItemModel so the offer can reuse a package-style card. Purchase taps send events that
 * carry the item; exchange taps also carry a request body built back from the mapped item.
 */
package com.quatarel.tellme.featureBilling.presentation.shop

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.presentation.ui.component.BackgroundPatterns
import com.quatarel.tellme.core.presentation.ui.component.BottomSheetTellMe
import com.quatarel.tellme.core.presentation.ui.component.ScreenHeader
import com.quatarel.tellme.core.presentation.ui.component.TextTellMe
import com.quatarel.tellme.core.presentation.ui.component.ToastTellMe
import com.quatarel.tellme.core.presentation.ui.component.header.RewardHeader
import com.quatarel.tellme.core.presentation.ui.component.loading.LoadingScreen
import com.quatarel.tellme.core.presentation.ui.route.SeasonRoute
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import com.quatarel.tellme.featureBilling.data.remote.ExchangeRequestBody
import com.quatarel.tellme.featureBilling.domain.model.PackagesItemModel
import com.quatarel.tellme.featureBilling.presentation.shop.components.CoinPackagesCard
import com.quatarel.tellme.featureBilling.presentation.shop.components.HeartAndDiamondCard
import kotlinx.coroutines.flow.Flow

@DefaultPreview
@Composable
private fun Preview() {
    TellMeTheme {

    }
}

/**
 * Holds no state of its own: everything shown comes from uiState, and every user action is
 * reported through onEvent for the caller to turn into a new state.
 */
@Composable
fun BillingScreen(
    uiState: BillingState,
    onEvent: (BillingEvent) -> Unit,
    navController: NavController,
    effect: Flow<BillingEffect>
) {
    ObserveToEffects(effect, navController)
    // Keyed on Unit, so OnStart is sent when the screen enters composition, not on each
    // recomposition; leaving and re-entering composition sends it again.
    LaunchedEffect(Unit) {
        onEvent(BillingEvent.OnStart)
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .layoutId("data_content")
            .background(TellMeTheme.colors.bgBackground),
        contentAlignment = Alignment.TopStart
    ) {
        BackgroundPatterns()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This padding covers only the header column; Content pads its titles itself so its
            // horizontal rows can run to the screen edges.
            val modifier = Modifier.padding(TellMeTheme.spacing.space16)
            Column(
                modifier = modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ScreenHeader(
                    title = stringResource(R.string.shop_screen_title),
                    onBackClick = {
                        onEvent(BillingEvent.OnBackClick)
                    }
                )
                Spacer(modifier = Modifier.height(TellMeTheme.spacing.space8))
                // No plus icons and an empty click handler make the counter display-only on this
                // screen.
                RewardHeader(count = uiState.rewardCountData, showPlusIcons = false) {}
            }
            Spacer(modifier = Modifier.height(TellMeTheme.spacing.space8))
            Content(uiState = uiState, onEvent)
        }
        // Visibility and contents both come from state; a dismiss is only reported, so the sheet
        // stays open until the state sets isBottomSheetOpen to false.
        BottomSheetTellMe(
            onDismiss = { onEvent(BillingEvent.BottomSheetDismiss) },
            visible = uiState.isBottomSheetOpen,
            bottomSheetState = uiState.bottomSheetState
        )
        // Sits in the Box outside the status-bar-padded column, so it applies that padding itself
        // to stay clear of the status bar.
        ToastTellMe(
            visible = uiState.isToastVisible,
            toastState = uiState.toastState,
            modifier = Modifier
                .statusBarsPadding()
                .padding(horizontal = TellMeTheme.spacing.space16)
        )
        // Declared last in the Box, so while isLoading is true it draws over the header, the
        // lists, the sheet and the toast.
        LoadingScreen(
            title = stringResource(R.string.billing_loading_title),
            description = stringResource(R.string.billing_loading_description),
            isLoading = uiState.isLoading,
            iconId = R.drawable.ic_audio_melody,
            imageId = R.drawable.img_listen_loading,
        )
    }
}

/**
 * Keyed on Unit, so the collector keeps the flow and navController it first received even if later
 * recompositions pass new ones; collection stops when this composable leaves composition.
 */
@Composable
private fun ObserveToEffects(flow: Flow<BillingEffect>, navController: NavController) {
    LaunchedEffect(Unit) {
        flow.collect {
            when (it) {
                BillingEffect.NavBack -> {
                    // Back navigation opens SeasonRoute instead of popping; popUpTo(0) with
                    // inclusive clears the whole back stack, so pressing back from there cannot
                    // return to the shop, and launchSingleTop avoids stacking a second copy.
                    navController.navigate(SeasonRoute) {
                        popUpTo(0) { this.inclusive = true }
                        launchSingleTop = true
                    }
                }
            }
        }
    }
}

@Composable
fun Content(uiState: BillingState, onEvent: (BillingEvent) -> Unit) {
    // Read during composition and passed inside each OnPurchase event, so whoever handles the
    // purchase gets this screen's context.
    val context = LocalContext.current
    // The whole list scrolls vertically; the rows inside scroll horizontally, so the nested
    // scrolling directions do not conflict.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .navigationBarsPadding()
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.spacedBy(TellMeTheme.spacing.space8),
        horizontalAlignment = Alignment.Start
    ) {
        TextTellMe(
            text = stringResource(R.string.shop_coin_packages),
            modifier = Modifier
                .layoutId("motion_text")
                .zIndex(1f)
                .padding(horizontal = TellMeTheme.spacing.space16),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header4.copy(
                fontWeight = FontWeight.W800,
                fontSize = 18.sp
            )
        )
        // While loading, only the row is skipped and its title stays visible; the loading overlay
        // covers the screen anyway.
        if (!uiState.isLoading) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .layoutId("data_content"),
                state = rememberLazyListState(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The index is ignored; each card only needs its item to build the purchase event.
                itemsIndexed(
                    items = uiState.coinPackageList,
                ) { _, item ->
                    CoinPackagesCard(item = item) { onEvent(BillingEvent.OnPurchase(item, context)) }
                }
            }
        }
        Spacer(modifier = Modifier.height(TellMeTheme.spacing.space16))
        TextTellMe(
            text = stringResource(R.string.shop_heart_diamond),
            modifier = Modifier
                .layoutId("motion_text")
                .zIndex(1f)
                .padding(horizontal = TellMeTheme.spacing.space16),
            color = TellMeTheme.colors.textTitle,
            style = TellMeTheme.typography.header4.copy(
                fontWeight = FontWeight.W800,
                fontSize = 18.sp
            )
        )
        if (!uiState.isLoading) {
            LazyRow(
                modifier = Modifier
                    .fillMaxWidth()
                    .layoutId("data_content"),
                state = rememberLazyListState(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The mapping runs again on every recomposition. The currency check is a
                // case-insensitive substring match, so "HEARTS" counts as heart and any other
                // currency name falls to diamond. amount is what the user receives (toAmount), and
                // price is what they pay (fromAmount), turned into text.
                itemsIndexed(
                    items = uiState.exchangeList,
                ) { _, item ->
                    // Exchange offers are shown as packages: heart if the target currency mentions it, diamond otherwise
                    val mapItem = PackagesItemModel(
                        id = item.id.toString(),
                        title = if (item.toCurrency.lowercase().contains("heart"))
                            getString(R.string.shop_heart)
                        else getString(R.string.shop_diamond),
                        amount = item.toAmount,
                        price = item.fromAmount.toString(),
                        imageRes = if (item.toCurrency.lowercase().contains("heart"))
                            R.drawable.ic_heart
                        else R.drawable.ic_diamond
                    )
                    // The request body is rebuilt from the mapped item, not the original offer.
                    // The id is parsed back from the string set above, and the amount is toAmount.
                    // For example, an offer with id 7 and toAmount 5 sends ExchangeRequestBody(7,
                    // 5).
                    HeartAndDiamondCard(item = mapItem) { buyItem ->
                        onEvent(
                            BillingEvent.OnPurchaseDiamondAndHeart(
                                buyItem,
                                body = ExchangeRequestBody(
                                    buyItem.id.toInt(),
                                    buyItem.amount,
                                )
                            )
                        )
                    }
                }
            }
        }
    }
}
