/*
 * Holds the billing shop screen's UI state as one immutable value; every field has a default, so
 * BillingState() describes a non-loading screen with no toast, a closed sheet and empty lists.
 */
package com.quatarel.tellme.featureBilling.presentation.shop

import com.quatarel.tellme.core.domain.model.user.RewardCount
import com.quatarel.tellme.core.presentation.base.BaseState
import com.quatarel.tellme.core.presentation.ui.state.BottomSheetState
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import com.quatarel.tellme.featureBilling.data.remote.dto.ExchangeDto
import com.quatarel.tellme.featureBilling.domain.model.PackagesItemModel

/**
 * The visibility flags are kept apart from toastState and bottomSheetState, so hiding a toast or
 * sheet does not discard its content.
 */
data class BillingState(
    val isLoading: Boolean = false,
    val isToastVisible: Boolean = false,
    val toastState: ToastState = ToastState(),
    val isBottomSheetOpen: Boolean = false,
    val bottomSheetState: BottomSheetState = BottomSheetState(),
    val rewardCountData: RewardCount? = null,
    val coinPackageList: List<PackagesItemModel> = emptyList(),
    val exchangeList: List<ExchangeDto> = emptyList()
) : BaseState
