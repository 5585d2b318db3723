package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.state.ButtonStatus
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview

/**
 * The switch reads only its own remembered state, so changes to isChecked from the parent after
 * the first composition do not move it. The switch always starts from whatever value isChecked had
 * at that point.
 */
@Composable
fun ToggleButtonTellMe(
    title: String,
    isChecked: Boolean,
    modifier: Modifier = Modifier,
    onCheckedChange: (Boolean) -> Unit
) {
    // Local switch state, seeded once from the initial value
    var checkedState by remember { mutableStateOf(isChecked) }

    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
            .padding(vertical = TellMeTheme.spacing.space16)
            .border(
                1.dp,
                TellMeTheme.colors.strokeOnBackgroundStroke,
                shape = TellMeTheme.shapes.r12
            )
            .clip(TellMeTheme.shapes.r12)
    ) {
        // weight(1f) gives the title all leftover width, pushing the switch to the end.
        Text(
            text = title,
            modifier = Modifier.weight(1f)
                .padding(
                    horizontal = TellMeTheme.spacing.space16,
                    vertical = TellMeTheme.spacing.space12
                ),
            style = TellMeTheme.typography.body2,
            color = TellMeTheme.colors.textTitle
        )
        // The local state is set before the parent is notified, so the switch flips at once even
        // if the parent ignores the callback. The empty thumbContent is non-null, so Material3
        // keeps the thumb at full size in both states.
        Switch(
            checked = checkedState,
            onCheckedChange = { isChecked ->
                checkedState = isChecked
                onCheckedChange(isChecked) // Notify the parent about the change
            },
            modifier = Modifier
                .padding(horizontal = TellMeTheme.spacing.space16, vertical = TellMeTheme.spacing.space4),
            thumbContent = { },
            colors = SwitchDefaults.colors(
                checkedThumbColor = TellMeTheme.colors.iconWhite,
                checkedTrackColor = TellMeTheme.colors.bgPrimary,
                checkedBorderColor = TellMeTheme.colors.bgPrimary,

                uncheckedThumbColor = TellMeTheme.colors.iconWhite,
                uncheckedTrackColor = TellMeTheme.colors.bgContainer2,
                uncheckedBorderColor = TellMeTheme.colors.bgContainer2,
            )
        )
    }
}

@DefaultPreview
@Composable
fun ToggleButtonTellMePreview() {
    TellMeTheme {
        ToggleButtonTellMe(
            title = "Private account",
            isChecked = false, // Default is off
            onCheckedChange = { }
        )
    }
}

/**
 * Every status other than DISABLE counts as enabled.
 */
fun isButtonEnable(buttonStatus: ButtonStatus) = when (buttonStatus) {
    ButtonStatus.DISABLE -> false
    else -> true
}
