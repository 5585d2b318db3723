package com.quatarel.tellme.featureLesson

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.work.WorkInfo
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
import com.google.gson.JsonObject
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import stubserver.toneWav

/** Speaking, listening and writing lessons opened from the season path, their uploads and their results. */
class LessonJobsTest : AppTest() {

    private lateinit var token: String
    private val played = mutableListOf<DataSource>()

    /** A learner whose first season the server made (as the profile-info screen asks), on the season path. */
    private fun openSeason() {
        // Robolectric's MediaPlayer plays what it is told the length of; the sources the app opens are kept.
        ShadowMediaPlayer.setMediaInfoProvider { played += it; ShadowMediaPlayer.MediaInfo(2_000, 0) }
        // WorkManager keeps its instance in a static field, which would outlive this test's application.
        for (f in listOf("sDelegatedInstance", "sDefaultInstance")) WorkManagerImpl::class.java.getDeclaredField(f).apply { isAccessible = true }.set(null, null)
        token = signIn()
        call("POST", "api/season/create/", null, token)
        shadowOf(app as Application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_MEDIA_AUDIO)
        // The splash first shows the day's streak over Home.
        launch(string(R.string.streak_modal_description, 1))
        tap(string(R.string.btn_continue))
        tap(string(R.string.common_get_started))
        await(string(R.string.season_unit, 1))
    }

    /**
     * Taps step [index] of the first season (vocab, grammar, the server's four steps, the exam). The step circles
     * carry no text: they are the clickable nodes 7 dp taller than wide.
     */
    private fun tapStep(index: Int) {
        val clickable = compose.onAllNodes(hasClickAction())
        val steps = { clickable.fetchSemanticsNodes().withIndex().filter { (_, n) ->
            abs(n.boundsInRoot.height - n.boundsInRoot.width - 7 * app.resources.displayMetrics.density) < 1.5f }.map { it.index } }
        // The season's loading view runs a progress loop that never ends, so the compose clock is moved by hand
        // until the path has loaded; the path can then sit scrolled past the season, so it is scrolled to the top.
        compose.mainClock.autoAdvance = false
        runUntil { compose.mainClock.advanceTimeBy(50); shows(string(R.string.lesson_count, "7")) }
        compose.mainClock.autoAdvance = true
        val loaded = runUntil {
            val lists = compose.onAllNodes(hasScrollToIndexAction())
            lists.fetchSemanticsNodes().indices.forEach { runCatching { lists[it].performScrollToIndex(0) } }
            steps().size == 7
        }
        assertTrue("steps: ${steps()} of ${clickable.fetchSemanticsNodes().map { it.boundsInRoot }}; lists: " +
            "${compose.onAllNodes(hasScrollToIndexAction()).fetchSemanticsNodes().map { it.boundsInRoot }}; screen: ${screen()}", loaded)
        clickable[steps()[index]].performSemanticsAction(SemanticsActions.OnClick)
        runUntil { true }
        // A step not bought yet first shows its popup; its "Earn" button opens the lesson.
        val earn = compose.onAllNodes(hasText(string(R.string.earn_season, 0).removeSuffix("0"), substring = true, ignoreCase = true))
        runUntil { earn.fetchSemanticsNodes().isNotEmpty() || !shows(string(R.string.season_unit, 1)) }
        if (earn.fetchSemanticsNodes().isNotEmpty()) earn.onFirst().performClick()
        runUntil { true }
    }

    /**
     * Records an answer with the lesson's recorder card (reset, record, stop): record is the only control whose
     * icon has a (blank) description, stop is the next control. Robolectric's MediaRecorder writes no file, so a
     * small WAV is placed where the card records to (cache/audio_<time>.mp4) before stop hands the file to the screen.
     */
    private fun record() {
        val clickable = compose.onAllNodes(hasClickAction())
        val n = clickable.fetchSemanticsNodes()
        val wave = n.indexOfLast { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("") }
        // The card's recording loop waits on the compose clock, so the clock is moved by hand while it runs.
        compose.mainClock.autoAdvance = false
        val start = System.currentTimeMillis() / 1000
        clickable[wave].performClick()
        for (s in start..System.currentTimeMillis() / 1000) {
            File(app.cacheDir, "audio_" + SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date(s * 1000)) + ".mp4")
                .writeBytes(toneWav("answer.wav"))
        }
        compose.mainClock.advanceTimeBy(2_000)
        clickable[wave + 1].performClick()
        compose.mainClock.advanceTimeByFrame()
        compose.mainClock.autoAdvance = true
    }

    /**
     * Runs the upload the app enqueued under [tag] through WorkManager's own processor, as the job scheduler does
     * once the network constraint holds (Robolectric's JobScheduler runs no job, and WorkManager takes the test
     * process for a secondary one, so its in-process scheduler stays off).
     */
    private fun runWork(tag: String) {
        val wm = WorkManagerImpl.getInstance(app)
        val queued = { wm.getWorkInfosByTag(tag).get().filter { it.state == WorkInfo.State.ENQUEUED } }
        assertTrue("nothing enqueued as $tag; screen: ${screen()}", runUntil { queued().isNotEmpty() })
        queued().forEach { wm.workTaskExecutor.executeOnTaskThread { wm.processor.startWork(StartStopToken(WorkGenerationalId(it.id.toString(), it.generation))) } }
    }

    private fun mission(type: String, lesson: Int): JsonObject? =
        call("GET", "api/lesson/lesson_mission/$type/get_detail/$lesson/", null, token)?.get("user_mission")?.takeIf { it.isJsonObject }?.asJsonObject

    /** Answers a lesson by voice straight to the server (15 s), as the upload workers do; asked once, its review is over. */
    private fun answerByVoice(type: String, lesson: Int) {
        val b = "answer-boundary"
        val c = URL(server.url + "api/lesson/lesson_mission/$type/send_response/$lesson/").openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Authorization", "Bearer $token")
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=$b")
        c.outputStream.use {
            it.write(("--$b\r\nContent-Disposition: form-data; name=\"answer_duration\"\r\n\r\n15000\r\n--$b\r\n" +
                "Content-Disposition: form-data; name=\"audio_file\"; filename=\"a.wav\"\r\nContent-Type: audio/wav\r\n\r\n").toByteArray())
            it.write(toneWav("a.wav"))
            it.write("\r\n--$b--\r\n".toByteArray())
        }
        assertEquals(200, c.responseCode)
        mission(type, lesson)
    }

    @Test
    fun j29_n3_speakingAnswerIsRecordedAndUploadedByTheWorker() {
        openSeason()
        tapStep(2)
        await(string(R.string.use_the_words_below_and_talk_about_the_topic))
        record()
        tap(string(R.string.send))
        runWork("VoiceUploadWorker")
        // VoiceUploadWorker sends the recording; the lesson then goes back to the season.
        assertTrue("not uploaded; screen: ${screen()}", runUntil { mission("speaking", 1)?.get("evaluated")?.asBoolean == true })
        assertTrue(mission("speaking", 1)!!.get("audio_url").asString.isNotEmpty())
        await(string(R.string.season_unit, 1))
    }

    @Test
    fun j30_speakingFeedbackShowsTheServersResult() {
        openSeason()
        answerByVoice("speaking", 1)
        tapStep(2)
        await(string(R.string.your_speaking_results))
        tap(string(R.string.let_s_see_some_points))
        await(string(R.string.your_voice_transcript))
        // The learner replays the copy of the answer the server kept.
        val kept = DataSource.toDataSource(mission("speaking", 1)!!.get("audio_url").asString)
        assertTrue("played: $played", runUntil { kept in played })
    }

    @Test
    fun j30_answerPlaysWithTheMicrophoneRefused() {
        openSeason()
        shadowOf(app as Application).denyPermissions(Manifest.permission.RECORD_AUDIO)
        answerByVoice("speaking", 1)
        tapStep(2)
        tap(string(R.string.let_s_see_some_points))
        // The row player's button is the clickable left of its time on the same row.
        val time = hasText("00:00 / 00:02")
        assertTrue(screen(), runUntil { compose.onAllNodes(time, useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() })
        val row = compose.onAllNodes(time, useUnmergedTree = true).fetchSemanticsNodes().first().boundsInRoot
        val clickable = compose.onAllNodes(hasClickAction())
        clickable[clickable.fetchSemanticsNodes().withIndex().filter { it.value.boundsInRoot.center.y in row.top..row.bottom }
            .minBy { it.value.boundsInRoot.left }.index].performClick()
        // The tap asks for the microphone; the learner refuses, and the answer still plays.
        scenario!!.onActivity { activity ->
            val request = shadowOf(activity).lastRequestedPermission!!
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        }
        await("00:01 / 00:02")
    }

    @Test
    fun j31_n4_listeningAnswerIsRecordedAndUploadedByTheWorker() {
        openSeason()
        tapStep(3)
        await(string(R.string.listen_title))
        tap(string(R.string.next))
        await(string(R.string.it_s_your_turn_to_speak))
        record()
        tap(string(R.string.send))
        runWork("VoiceUploadWorker")
        // Back on the lesson, the answer is in review on the server for now (J35).
        await(string(R.string.response_waiting_body))
        assertTrue("not uploaded; screen: ${screen()}", runUntil { mission("listening", 2)?.get("evaluated")?.asBoolean == true })
    }

    @Test
    fun j32_listeningResultShowsTheServersFeedback() {
        openSeason()
        answerByVoice("listening", 2)
        tapStep(3)
        await(string(R.string.your_listening_results))
        tap(string(R.string.let_s_see_some_points))
        tap(string(R.string.btn_continue))
        await(string(R.string.your_voice_transcript))
        tap(string(R.string.btn_continue))
        // 15 s of the 20 s asked for.
        await("You recorded 15 s of the 20 s asked for.")
    }

    @Test
    fun j33_n5_writingAnswerIsSubmittedByTheWorker() {
        openSeason()
        tapStep(5)
        await(string(R.string.use_this_grammar))
        type(string(R.string.take_a_note), "last year i went to Rome with my passport and a ticket")
        tap(string(R.string.submit_answer))
        runWork("NoteUploadWorker")
        assertTrue("not uploaded; screen: ${screen()}", runUntil { mission("writing", 3)?.get("evaluated")?.asBoolean == true })
        assertEquals("last year i went to Rome with my passport and a ticket", mission("writing", 3)!!.get("submitted_text").asString)
    }

    @Test
    fun j34_writingFeedbackShowsTheServersResultAndRefinedText() {
        openSeason()
        call("POST", "api/lesson/lesson_mission/writing/send_response/3/", """{"submitted_text":"i went home","total_lesson_duration":60000}""", token)
        mission("writing", 3) // asked once, the review is over
        tapStep(5)
        await(string(R.string.your_writing_results))
        tap(string(R.string.let_s_see_some_points))
        await("You wrote 3 words; the task asks for at least 30.")
        tap(string(R.string.btn_continue))
        await(string(R.string.refined_writing))
        assertTrue(screen(), runUntil { compose.onAllNodes(hasText("I went home.", substring = true)).fetchSemanticsNodes().isNotEmpty() })
    }
}
