package unnamed

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.quatarel.tellme.core.presentation.ui.component.audioNew.WaveformSliderStyle
import com.quatarel.tellme.core.presentation.ui.component.audioNew.WaveformThumbStyle
import com.quatarel.tellme.core.presentation.ui.component.audioNew.WaveformTrackStyle
import com.quatarel.tellme.core.presentation.ui.component.audioNew.dragPointerInput
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import com.quatarel.tellme.core.presentation.util.DefaultPreview
import kotlin.random.Random

/**
 * Seek bar và thời gian của một cuộc ghi âm
 * UI Only — không bao gồm logic phát audio
 *
 * @param modifier Modifier
 * @param style Style chung và con
 * @param waveformData Dữ liệu waveform, các giá trị từ 0..1
 * @param progress Vị trí tiến trình hiện tại của cuộc ghi âm
 * @param enabled Enable / disable
 * @param passedColor Màu của những thanh đã đi qua
 * @param onDragStart Callback khi bắt đầu kéo
 * @param onDrag Callback khi đang kéo
 * @param onDragEnd Callback khi kết thúc kéo
 * @param onValueChange Callback mỗi khi giá trị thay đổi
 */
@Composable
fun WaveformSlider(
    modifier: Modifier = Modifier,
    style: WaveformSliderStyle = WaveformSliderStyle.defaultStyle(),
    waveformData: List<Float>,
    progress: Float = 0f,
    enabled: Boolean = true,
    passedColor: Color = style.trackerStyle.passedColor,
    onDragStart: (Float) -> Unit = {},
    onDrag: (Float) -> Unit = {},
    onDragEnd: (Float) -> Unit = {},
    onValueChange: (Float) -> Unit = {},
) {
    // Cập nhật progress của slider theo từng giai đoạn với một biến local
    val currentProgress = remember { mutableFloatStateOf(progress) }
    // This effect reruns only when the caller's progress changes. Between such changes, drag
    // values written below stay in the local state, so the thumb follows the finger even if the
    // caller is slow to report new progress. Sending the same value again does not override a drag
    // value.
    LaunchedEffect(progress) {
        currentProgress.floatValue = progress
    }
    // Reading the state here makes this composable recompose whenever a drag or a new progress
    // value updates it.
    val progressValue = currentProgress.floatValue

    // Bọc callback để bất kì hành động kéo nào cũng
    // được đồng bộ trên biến local để cập nhật UI
    val callbackOnDragStart = remember(onDragStart) {
        { value: Float ->
            currentProgress.floatValue = value
            // The local value is set before the callback runs, so the UI moves even if the caller
            // never feeds progress back.
            onDragStart(value)
        }
    }
    val callbackOnDrag = remember(onDrag) {
        { value: Float ->
            currentProgress.floatValue = value
            onDrag(value)
        }
    }
    val callbackOnDragEnd = remember(onDragEnd) {
        { value: Float ->
            currentProgress.floatValue = value
            onDragEnd(value)
        }
    }

    StaticWaveformSlider(
        modifier = modifier,
        style = style,
        waveformData = waveformData,
        progress = progressValue,
        enabled = enabled,
        passedColor = passedColor,
        onDragStart = callbackOnDragStart,
        onDrag = callbackOnDrag,
        onDragEnd = callbackOnDragEnd,
        onValueChange = onValueChange
    )
}

/**
 * Phiên bản Stateless của [WaveformSlider]
 * Không tự quản lý trạng thái gì cả
 *
 * @param modifier Modifier
 * @param style Style của slider
 * @param waveformData Dữ liệu waveform, các giá trị từ 0..1
 * @param progress Vị trí tiến trình hiện tại của cuộc ghi âm
 * @param enabled Enable / disable
 * @param passedColor Màu của những thanh đã đi qua
 * @param onDragStart Callback khi bắt đầu kéo
 * @param onDrag Callback khi đang kéo
 * @param onDragEnd Callback khi kết thúc kéo
 * @param onValueChange Callback mỗi khi giá trị thay đổi
 */
@Composable
fun StaticWaveformSlider(
    modifier: Modifier = Modifier,
    style: WaveformSliderStyle = WaveformSliderStyle.defaultStyle(),
    waveformData: List<Float>,
    progress: Float,
    enabled: Boolean = true,
    passedColor: Color = style.trackerStyle.passedColor,
    onDragStart: (Float) -> Unit = {},
    onDrag: (Float) -> Unit = {},
    onDragEnd: (Float) -> Unit = {},
    onValueChange: (Float) -> Unit = {},
) {
    // The latest progress; provided by the caller.
    val progressState = rememberUpdatedState(progress)

    // Chiều rộng của track được tính một lần khi tải UI, dùng cho các tính toán khác
    val trackWidth = remember { mutableFloatStateOf(0f) }

    // This drives the thumb's pressed width and is set only by the drag handlers.
    val isDragging = remember { mutableStateOf(false) }

    var modifier = modifier
        .fillMaxSize()
        .onSizeChanged { trackWidth.floatValue = it.width.toFloat() }
    // Tap
    modifier = modifier.pointerInput(trackWidth.floatValue, enabled) {
        if (!enabled) return@pointerInput
        detectTapGestures {
            val value = it.x / size.width
            onValueChange(value.coerceIn(0f, 1f))
        }
    }

    val innerOnDragStart = remember(onDragStart) {
        { offset: Offset ->
            isDragging.value = true

            // The width is read when the drag happens, not when the lambda is remembered. Before
            // the first layout it is 0, and toHorizontalProgress then yields 0.
            onDragStart(offset.toHorizontalProgress(trackWidth.floatValue))
        }
    }

    val innerOnDrag = remember(onDrag) {
        { offset: Offset ->
            onDrag(offset.toHorizontalProgress(trackWidth.floatValue))
        }
    }

    // rememberUpdatedState keeps returning the same State object, so this key never changes. The
    // lambda still reads the newest caller progress through it. When no offset is given, the drag
    // ends at that progress instead of a position.
    val innerOnDragEnd = remember(onDragEnd, progressState) {
        { offset: Offset? ->
            isDragging.value = false
            val value =
                if (offset != null) offset.toHorizontalProgress(trackWidth.floatValue)
                else progressState.value
            onDragEnd(value)
        }
    }

    modifier = modifier.dragPointerInput(
        enabled = enabled,
        onDragStart = innerOnDragStart,
        onDrag = innerOnDrag,
        onDragEnd = innerOnDragEnd,
    )

    Box(
        modifier = modifier,
    ) {
        WaveformTrack(
            modifier = Modifier.fillMaxSize(),
            style = style.trackerStyle,
            waveformData = waveformData,
            progress = progress,
            passedColor = passedColor,
        )

        // When disabled, the thumb is not composed, and dragPointerInput receives enabled = false.
        if (enabled) {
            WaveformThumb(
                style = style.thumbStyle,
                isPressed = isDragging.value,
                progress = progress,
                trackWidth = trackWidth.floatValue
            )
        }
    }
}

@Composable
private fun WaveformThumb(
    modifier: Modifier = Modifier,
    style: WaveformThumbStyle = WaveformThumbStyle.defaultStyle(),
    isPressed: Boolean = false,
    progress: Float,
    trackWidth: Float,
) {
    // Chiều rộng của nút kéo, tùy thuộc vào việc nút kéo có đang được nhấn hay không
    val thumbWidth = if (isPressed) style.widthPressed else style.widthDefault

    // Tính toán vị trí offset của nút kéo trong không gian DP
    val thumbOffsetX = if (trackWidth > 0) {
        with(LocalDensity.current) {
            val trackWidthDp = trackWidth.toDp()
            // This centres the thumb on the progress point and then clamps it inside the track.
            // For example, a 200dp track at progress 0.5 with a 10dp thumb gives 95dp, clamped to
            // 0dp..190dp.
            val rawOffset = trackWidthDp * progress - thumbWidth / 2

            // Clamp to the valid range to prevent the thumb from going off the edge
            rawOffset.coerceIn(0.dp, trackWidthDp - thumbWidth)
        }
    } else 0.dp

    Box(
        modifier = modifier
            .offset(x = thumbOffsetX, y = 13.dp)
            .size(width = thumbWidth, height = 10.dp)
            .background(Color.Transparent, CircleShape)
    )
}

/**
 * Thành phần luồng âm thanh
 * UI Only — không bao gồm logic phát audio
 *
 * Vẽ các thanh từ [waveformData]
 */
@Composable
fun WaveformTrack(
    modifier: Modifier = Modifier,
    style: WaveformTrackStyle = WaveformTrackStyle.defaultStyle(),
    waveformData: List<Float> = emptyList(),
    progress: Float = 0f,
    passedColor: Color = style.passedColor,
) {
    // UI Business Logic Constants
    val spacingRatio = style.barSpacingRatio.coerceIn(0f, 1f)
    // Progress is clamped so that out-of-range values colour either all bars or none.
    val safeProgress = progress.coerceIn(0f, 1f)
    val barCount = waveformData.size

    Canvas(modifier = modifier) {
        // Nothing to do...
        if (barCount == 0) return@Canvas

        val width = size.width
        val height = size.height

        // Tính toán khoảng cách và chiều rộng của mỗi thanh dựa trên tỷ lệ khoảng cách đã cho
        val barUnitWidth = if (barCount > 0) width / barCount else 0f
        val barWidth = barUnitWidth * (1f - spacingRatio)
        val spacing = barUnitWidth * spacingRatio
        val yCenter = height / 2f

        // Bo góc mỗi thanh như một hình tròn
        val radius = barWidth / 2f
        // A radius of half the bar width gives each bar fully rounded ends.
        val cornerRadius = CornerRadius(radius, radius)

        val progressX = width * safeProgress

        for (i in 0 until barCount) {

            val level = waveformData[i]
            // A 4dp minimum keeps silent samples visible. Levels above 1 are not capped, so such
            // bars can be taller than the canvas.
            val barHeight = (level * height).coerceAtLeast(4.dp.toPx())

            val topLeft = Offset(
                x = i * (barWidth + spacing),
                y = yCenter - barHeight / 2
            )
            val size = Size(barWidth, barHeight)

            // A bar counts as passed when its left edge lies before the progress point. At
            // progress 0 no bar is passed. At 1 every bar is passed.
            val color = if (topLeft.x < progressX) passedColor
            else style.futureColor

            drawRoundRect(
                color = color,
                topLeft = topLeft,
                size = size,
                cornerRadius = cornerRadius
            )
        }
    }
}

@DefaultPreview
@Composable
fun WaveformSeekBarPreview() {
    // Tạo thanh waveform ngẫu nhiên
    val random = Random(50)
    // The fixed seed gives the same bars on every preview render.
    val waveform = buildList {
        repeat(51) {
            add(random.nextFloat())
        }
    }

    TellMeTheme {
        Box(
            modifier = Modifier.width(250.dp).height(60.dp),
            contentAlignment = Alignment.Center
        ) {
            WaveformSlider(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(36.dp),
                waveformData = waveform,
                progress = 0.5f,
                passedColor = Color.Red
            )
        }
    }
}

// Chuyển vị trí x của offset thành tiến trình trong khoảng 0..1 so với chiều rộng [base]
private fun Offset.toHorizontalProgress(base: Float): Float =
    if (base > 0f) (x / base).coerceIn(0f, 1f) else 0f
