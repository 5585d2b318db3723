package unnamed

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.quatarel.tellme.core.presentation.ui.component.audioNew.ComponentPadding
import com.quatarel.tellme.core.presentation.ui.component.audioNew.ComponentSize

/**
 * Look of a text in a box: the box's size, padding and background, and the text's style.
 */
data class TextContainerStyle(
    val size: ComponentSize,
    val padding: ComponentPadding,
    val backgroundColor: Color,
    val textStyle: TextStyle,
)
