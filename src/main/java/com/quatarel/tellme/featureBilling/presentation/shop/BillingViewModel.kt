/*
 * Runs the shop screen's billing flow. It loads coin packages and then the exchange list into a
 * single BillingState, and opens a confirmation bottom sheet for a tapped item. The sheet's button
 * then either buys coins and verifies that purchase with the backend, or exchanges coins for
 * hearts or diamonds. Each use case returns a flow of DataState, and its Loading, Error and
 * Success values are mapped onto the shared loading, toast and bottom-sheet fields through
 * updateState. After a successful verification or exchange, the new reward counts go to
 * DataStoreUser as JSON and into state; OnStart reads that stored value back.
 */
package com.quatarel.tellme.featureBilling.presentation.shop

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.common.util.helper.getString
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.data.util.DataState
import com.quatarel.tellme.core.domain.model.user.RewardCount
import com.quatarel.tellme.core.presentation.base.BaseViewModel
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.core.presentation.util.helper.ToastDuration
import com.quatarel.tellme.featureBilling.data.remote.ExchangeRequestBody
import com.quatarel.tellme.featureBilling.domain.model.PackagesItemModel
import com.quatarel.tellme.featureBilling.domain.useCase.BillingUseCase
import com.google.gson.Gson
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Created by Hilt. The app instance goes only to BaseViewModel, and the screen starts from a
 * default BillingState().
 */
@HiltViewModel
class BillingViewModel @Inject constructor(
    app: App,
    private val billingUseCase: BillingUseCase,
    private val dataStoreUser: DataStoreUser
) : BaseViewModel<BillingState, BillingEffect>(
    app,
    initialState = BillingState()
) {

    /**
     * Entry point for all UI events. The two purchase events never buy anything directly: they
     * only open a bottom sheet, and the purchase or exchange runs when the user taps that sheet's
     * solid button.
     */
    fun onEvent(event: BillingEvent) {
        when (event) {
            is BillingEvent.BottomSheetDismiss -> {
                hideBottomSheet()
            }

            is BillingEvent.OnPurchase -> showBottomSheet(
                BottomSheetState(
                    imageId = R.drawable.img_chest,
                    title = event.item.title,
                    subTitle = event.item.amount.toString(),
                    subTitleIcon = R.drawable.ic_coin_art,
                    description = event.item.description,
                    rightIcon = R.drawable.ic_gold,
                    solidButtonText = "${event.item.price} " + getString(R.string.rial) + " ",
                    onSolidClick = {
                        purchaseCoinPackages(item = event.item, context = event.context)
                    },
                )
            )

            is BillingEvent.OnPurchaseDiamondAndHeart -> showBottomSheet(
                BottomSheetState(
                    imageId = event.item.imageRes,
                    title = event.item.title,
                    subTitle = event.item.amount.toString(),
                    subTitleIcon = event.item.imageRes,
                    description = getString(R.string.billing_purchase_heart_and_diamond__package),
                    rightIcon = R.drawable.ic_coin_art,
                    solidButtonText = " ${event.item.price} ",
                    onSolidClick = {
                        purchaseExchange(item = event.item, body = event.body)
                    },
                )
            )

            // Navigation is sent as a one-shot effect rather than stored in state.
            BillingEvent.OnBackClick -> sendEffect(BillingEffect.NavBack)

            // Reads the cached balances synchronously before loading from the network, so the
            // screen can show last-known counts at once. The value is null when nothing has been
            // stored.
            BillingEvent.OnStart -> {
                updateState { copy(rewardCountData = getRewardCountFromDataStore()) }
                // Every OnStart starts a fresh collection; earlier collections are not cancelled
                // here, only when viewModelScope ends.
                getCoinPackages()
            }
        }
    }

    private fun getCoinPackages() {
        // The flow is collected in viewModelScope, so it stops when the view model is cleared.
        billingUseCase.getCoinPackagesUseCase.execute().onEach { result ->
            when (result) {
                is DataState.Error -> {
                    showToast(
                        ToastState(
                            ToastState.TOAST_TYPE_ERROR,
                            getString(R.string.common_error),
                            result.message,
                        )
                    )
                    // isLoading is one shared flag, so hideLoading from any flow clears it even
                    // while another flow is still running.
                    hideLoading()
                }

                DataState.Loading -> showLoading()
                is DataState.Success -> {
                    updateState { copy(coinPackageList = result.data) }
                    // The exchange list is requested only after coin packages load successfully.
                    // If the coin request fails, exchangeList keeps whatever value it already had.
                    getExchangeList()
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The context is passed unchanged to the purchase use case; the returned token is what links
     * the store purchase to the backend verification.
     */
    private fun purchaseCoinPackages(item: PackagesItemModel, context: Context) {
        billingUseCase.purchaseCoinPackagesUseCase.execute(
            id = item.id,
            context = context
        ).onEach { result ->
            when (result) {
                is DataState.Error -> {
                    showToast(
                        ToastState(
                            ToastState.TOAST_TYPE_ERROR,
                            getString(R.string.common_error),
                            result.message,
                        )
                    )
                    hideLoading()
                }

                DataState.Loading -> showLoading()
                is DataState.Success -> {
                    // The verification body combines the purchase token from the result with the
                    // item's id and price and several fixed values for package, platform, store
                    // and country.
                    val body = JsonObject().apply {
                        addProperty("purchase_token", result.data.token)
                        addProperty("product_id", item.id)
                        addProperty("package_name", "com.quatarel.tellme")
                        addProperty("platform", "android")
                        addProperty("store", "myket")
                        addProperty("country", "IR")
                        addProperty("currency", "")
                        addProperty("amount_paid", item.price)
                    }
                    // verifyPurchase only starts its own flow here. The hideLoading that follows
                    // clears the flag set by this purchase flow, and the spinner then follows
                    // verify's own Loading and result values.
                    verifyPurchase(item, body)
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Fills exchangeList. It is called only from the coin-package success branch.
     */
    private fun getExchangeList() {
        billingUseCase.getExchangeUseCase.execute().onEach { result ->
            when (result) {
                is DataState.Error -> {
                    showToast(
                        ToastState(
                            ToastState.TOAST_TYPE_ERROR,
                            getString(R.string.common_error),
                            result.message,
                        )
                    )
                    hideLoading()
                }

                DataState.Loading -> showLoading()
                is DataState.Success -> {
                    updateState { copy(exchangeList = result.data) }
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * The request body is built by whoever sent the event; the item is used only to build the
     * result sheet.
     */
    private fun purchaseExchange(item: PackagesItemModel, body: ExchangeRequestBody) {
        billingUseCase.purchaseExchangeUseCase.execute(body).onEach { result ->
            when (result) {
                is DataState.Error -> {
                    showBottomSheet(
                        BottomSheetState(
                            imageId = if (item.title == getString(R.string.shop_heart)) {
                                R.drawable.no_heart
                            } else {
                                R.drawable.payment_diamond_error
                            },
                            title = item.title,
                            subTitle = " ${item.amount} ",
                            subTitleIcon = item.imageRes,
                            description = result.message,
                            rightIcon = null,
                            solidButtonText = getString(R.string.btn_start),
                            onSolidClick = {
                                hideBottomSheet()
                            }
                        )
                    )
                    hideLoading()
                }

                DataState.Loading -> showLoading()
                is DataState.Success -> {
                    // On success the server's counts replace the local balances; they are not
                    // added to them.
                    val gson = Gson()
                    val rewardCount = RewardCount(
                        heartsCount = result.data.heartsCount,
                        coinsCount = result.data.coinsCount,
                        pointsCount = result.data.pointsCount,
                        diamondsCount = result.data.diamondsCount
                    )
                    val json = gson.toJson(rewardCount)
                    // The key must match the one read in getRewardCountFromDataStore, or the next
                    // OnStart would show stale or null counts.
                    dataStoreUser.setValue("user_reward_count", json)
                    // State is updated after the write is issued, so the visible balances match
                    // what was persisted.
                    updateState { copy(rewardCountData = rewardCount) }
                    showBottomSheet(
                        BottomSheetState(
                            imageId = if (item.title == getString(R.string.shop_heart)) {
                                R.drawable.payment_heart_success
                            } else {
                                R.drawable.payment_diamond_success
                            },
                            title = item.title,
                            subTitle = " ${item.amount} ",
                            subTitleIcon = item.imageRes,
                            description = getString(R.string.explore_pack),
                            rightIcon = null,
                            solidButtonText = getString(R.string.btn_start),
                            onSolidClick = {
                                hideBottomSheet()
                            }
                        )
                    )
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Sends the JSON built in purchaseCoinPackages to the backend. Only success here updates
     * balances; a store purchase alone changes nothing locally.
     */
    private fun verifyPurchase(item: PackagesItemModel, body: JsonObject) {
        billingUseCase.verifyPurchaseUseCase.execute(body).onEach { result ->
            when (result) {
                is DataState.Error -> {
                    // Verification failure replaces the sheet with an error sheet showing the
                    // server message, not a toast, so the user sees that the coin purchase was not
                    // credited.
                    showBottomSheet(
                        BottomSheetState(
                            imageId = R.drawable.payment_error,
                            title = item.title,
                            subTitle = " ${item.amount} ",
                            subTitleIcon = R.drawable.ic_coin_art,
                            description = result.message,
                            rightIcon = null,
                            solidButtonText = getString(R.string.btn_start),
                            onSolidClick = {
                                hideBottomSheet()
                            }
                        )
                    )
                    hideLoading()
                }

                DataState.Loading -> showLoading()
                is DataState.Success -> {
                    // Same persistence as the exchange path: the counts are serialized to JSON
                    // under user_reward_count and then copied into state.
                    val gson = Gson()
                    val rewardCount = RewardCount(
                        heartsCount = result.data.heartsCount,
                        coinsCount = result.data.coinsCount,
                        pointsCount = result.data.pointsCount,
                        diamondsCount = result.data.diamondsCount
                    )
                    val json = gson.toJson(rewardCount)
                    dataStoreUser.setValue("user_reward_count", json)
                    updateState { copy(rewardCountData = rewardCount) }
                    showBottomSheet(
                        BottomSheetState(
                            imageId = R.drawable.payment_success,
                            title = item.title,
                            subTitle = " ${item.amount} ",
                            subTitleIcon = R.drawable.ic_coin_art,
                            description = getString(R.string.explore_pack),
                            rightIcon = null,
                            solidButtonText = getString(R.string.btn_start),
                            onSolidClick = {
                                hideBottomSheet()
                            }
                        )
                    )
                    hideLoading()
                }
            }
        }.launchIn(viewModelScope)
    }

    /**
     * Returns null when nothing has been stored yet, so rewardCountData in state can be null until a
     * purchase or exchange succeeds.
     */
    private fun getRewardCountFromDataStore(): RewardCount? {
        // A missing key yields null without parsing. A stored value is parsed by Gson into
        // RewardCount, so its field names must stay matching between toJson and fromJson.
        val json = dataStoreUser.getString("user_reward_count")
        return json?.let {
            Gson().fromJson(it, RewardCount::class.java)
        }
    }

    private fun showBottomSheet(bottomSheetState: BottomSheetState) {
        // Only one sheet exists at a time: showing a new one replaces the previous content and
        // keeps it open.
        updateState { copy(isBottomSheetOpen = true, bottomSheetState = bottomSheetState) }
    }

    private fun hideBottomSheet() {
        // Only the open flag changes, and the last bottomSheetState stays in state until the next
        // showBottomSheet overwrites it.
        updateState { copy(isBottomSheetOpen = false) }
    }

    /**
     * Overrides the base hooks so loading is reflected in BillingState.isLoading.
     */
    override fun showLoading() {
        updateState { copy(isLoading = true) }
    }

    override fun hideLoading() {
        updateState { copy(isLoading = false) }
    }

    // Shows the toast for three seconds; ignored while another toast is visible
    private fun showToast(toastState: ToastState) {
        viewModelScope.launch {
            // The visibility check runs inside the coroutine, so a toast requested while another
            // is showing is dropped, not queued.
            if (uiState.value.isToastVisible.not()) {
                updateState { copy(isToastVisible = true, toastState = toastState) }
                // The toast hides itself after the fixed duration; the coroutine is cancelled with
                // viewModelScope, which can leave isToastVisible true in a cleared view model.
                delay(ToastDuration.DURATION_3_SECONDS)
                hideToast()
            }
        }
    }

    private fun hideToast() {
        // Clearing only the flag lets the next showToast pass its visibility check.
        updateState { copy(isToastVisible = false) }
    }
}
