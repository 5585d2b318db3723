package com.quatarel.tellme.featureBilling.presentation.shop

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.navigation.NavController
import com.quatarel.tellme.core.presentation.ui.state.ToastState
import kotlinx.coroutines.flow.emptyFlow

@Preview(showBackground = true, showSystemUi = true)
@Composable
fun BillingScreenPreview() {
    val state = BillingState(
        isToastVisible = true,
        toastState = ToastState(ToastState.TOAST_TYPE_WARNING)
        )
    // onEvent drops every event and effect emits nothing, so the preview shows only this fixed
    // state, toast included.
    BillingScreen(uiState = state, onEvent = {}, navController = NavController(LocalContext.current), effect = emptyFlow()
    )
}
