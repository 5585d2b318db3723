package com.quatarel.tellme.core.presentation.ui.component.voiceAndAudio

import android.Manifest
import android.app.Application
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.quatarel.tellme.core.presentation.ui.theme.TellMeTheme
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The recorder card records with the microphone and hands the recorded file to the lesson screen. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VoiceCardViewTest {

    @get:Rule
    val compose = createComposeRule()

    @Test
    fun recordingThenStopHandsTheFileToTheScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO)
        val recorded = mutableListOf<Pair<File, String>>()
        // The record button's waves animate forever, so the clock is moved by hand.
        compose.mainClock.autoAdvance = false
        compose.setContent {
            TellMeTheme {
                VoiceCardView(
                    onAudioRecorded = { file, name, _ -> recorded += file to name },
                    onReset = {},
                    stopPlaybackAndRecordingTrigger = mutableStateOf(false)
                )
            }
        }
        compose.mainClock.advanceTimeByFrame()

        // The record button is the only control whose icon has a (blank) description.
        compose.onNodeWithContentDescription("").performClick()
        compose.mainClock.advanceTimeBy(2_000)
        // The stop control is the card's last one.
        compose.onAllNodes(hasClickAction()).onLast().performClick()
        compose.mainClock.advanceTimeByFrame()

        assertEquals(1, recorded.size)
        val (file, name) = recorded.single()
        assertEquals(app.cacheDir, file.parentFile)
        assertEquals(file.name, name)
        assertTrue(name, Regex("audio_\\d{8}_\\d{6}\\.mp4").matches(name))
    }
}
