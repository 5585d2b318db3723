package com.quatarel.tellme.core.presentation.ui.component

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme

// Full-width transparent button whose label is supplied by ButtonContentProvider.
@Composable
fun GhostButton(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    textColor: Color = TellMeTheme.colors.textTitle,
    leftIconId: Int? = null,
    rightIconId: Int? = null,
    isUppercase: Boolean = true,
    isLarge: Boolean = false
) {
    // Only the container color is replaced with transparent; content and disabled colors keep the
    // Material defaults. Height is 56dp when isLarge and 48dp otherwise, and the width always
    // fills the parent after the caller's modifier.
    Button(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .height(if (isLarge) 56.dp else 48.dp),
        shape = TellMeTheme.shapes.r12,
        colors = ButtonDefaults.buttonColors().copy(
            containerColor = TellMeTheme.colors.transparent
        ),
        contentPadding = PaddingValues(
            horizontal = TellMeTheme.spacing.space16,
            vertical = TellMeTheme.spacing.space12
        )
    ) {
        // Text, color, casing and icon ids are forwarded to ButtonContentProvider unchanged.
        ButtonContentProvider(
            text = text,
            textColor = textColor,
            isUppercase = isUppercase,
            leftIconId = leftIconId,
            rightIconId = rightIconId
        )
    }
}
