package com.quatarel.tellme.featureProfile.presentation.profileInfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.ui.state.ButtonState
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import kotlinx.coroutines.flow.emptyFlow

// Screen content with a disabled save button and no-op event handling
internal val ProfileInfoScreenLambda1: @Composable () -> Unit = {
    ProfileInfoScreen(
        uiState = ProfileInfoState(
            saveButtonState = ButtonState(
                stringResource(R.string.profile_info_btn_save),
                buttonStatus = ButtonStatus.DISABLE
            )
        ),
        event = {
        },
        navController = NavController(LocalContext.current),
        effect = emptyFlow(),
    )
}
