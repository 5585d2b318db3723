package com.quatarel.tellme.featureExam

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

/** J38-J40: the season review exam, opened from the season path. */
class ExamJobsTest : AppTest() {

    private lateinit var token: String

    @Before
    fun learner() {
        token = signIn()
        call("POST", "api/season/create", token = token)
        // The phone stand-in plays any media for 1 s (else MediaPlayer.create gives null for the sound effects).
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(1000, 0) }
    }

    private fun coins() = call("GET", "api/accounts/user", token = token)!!.get("coins_count").asInt

    /** The learner's season as the server holds it (its review exam: exam_history_id, evaluated, has_purchased). */
    private fun season(): JsonObject {
        val c = URL(server.url + "api/season/user/season/list").openConnection() as HttpURLConnection
        c.setRequestProperty("Authorization", "Bearer $token")
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject.getAsJsonArray("data")[0].asJsonObject
    }

    private fun seasonExam() = season().getAsJsonObject("season_review_exam")

    /** Opens the season path from Home's slider and taps its last step, the review exam. */
    private fun openExam() {
        launch("Sunday")
        // Home opens the day's rewards modal first: the streak, the goal progress (drawn over it), then a page per reward.
        runUntil { shows("Continue") }
        while (shows("Continue") || shows("Tap to continue")) {
            compose.onAllNodes(hasText(if (shows("Continue")) "Continue" else "Tap to continue", ignoreCase = true), useUnmergedTree = true)
                .onLast().performClick()
            runUntil { shows("Get started") || shows("Continue") || shows("Tap to continue") }
        }
        tap("Get started")
        tapExamStep()
    }

    /** The step buttons are drawn circles with no text; the exam is the lowest. */
    private fun tapExamStep() {
        val steps = compose.onAllNodes(hasClickAction())
        assertTrue("no season steps: ${screen()}", runUntil { shows("7 lessons") } && runUntil { steps.fetchSemanticsNodes().any { stepButton(it) } })
        val all = steps.fetchSemanticsNodes()
        val last = all.indices.filter { stepButton(all[it]) }.maxBy { all[it].boundsInRoot.top }
        steps[last].performSemanticsAction(SemanticsActions.OnClick)
        runUntil { true }
    }

    /**
     * Runs the app with the test clock moved 100 ms a step: left to itself the test clock runs each
     * question's countdown out at once, skipping every question.
     */
    private fun timed(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < end) {
            compose.mainClock.advanceTimeBy(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
        }
        return false
    }

    private fun timedTap(text: String) {
        assertTrue("never showed: $text; screen: ${screen()}", timed { shows(text) })
        node(text).performClick()
        timed { true }
    }

    private fun stepButton(n: SemanticsNode) = n.config.getOrNull(SemanticsProperties.Text) == null &&
        n.size.width > 100 && kotlin.math.abs(n.size.width - n.size.height) < n.size.width / 4

    private fun tapContaining(text: String) {
        assertTrue("never showed: $text; screen: ${screen()}", runUntil {
            compose.onAllNodes(hasText(text, substring = true, ignoreCase = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        })
        compose.onAllNodes(hasText(text, substring = true, ignoreCase = true) and hasClickAction()).onFirst().performSemanticsAction(SemanticsActions.OnClick)
        runUntil { true }
    }

    @Test
    fun j38_buyExamWithCoinsRefusedWhenShort() {
        // 90 of the 100 coins spent on hearts: 10 left for a 20-coin exam.
        call("POST", "api/pricing/exchange", """{"exchange_id":1,"count":3}""", token)
        openExam()
        tapContaining("Earn")
        tap(string(R.string.purchase) + " 20")
        await(string(R.string.uh_oh_not_enough_coins_to_purchase_this_section))
        assertEquals(10, coins())
        // A learner with 100 coins takes over the app.
        scenario!!.close()
        token = signIn("second@example.com")
        call("POST", "api/season/create", token = token)
        openExam()
        tapContaining("Earn")
        tap(string(R.string.purchase) + " 20")
        await(string(R.string.start_exam))
        assertEquals(80, coins())
        assertTrue(seasonExam().get("has_purchased").asBoolean)
    }

    @Test
    fun j39_takeExamAnswersScoredByServer() {
        openExam()
        tapContaining("Earn")
        tap(string(R.string.purchase) + " 20")
        compose.mainClock.autoAdvance = false
        timedTap(string(R.string.start_exam))
        assertTrue(screen(), timed { shows("The past of \"eat\" is ...") })
        timedTap("ate")
        timedTap(string(R.string.check))
        assertTrue(screen(), timed { shows("Where do you show your passport?") })
        repeat(4) { timedTap(string(R.string.skip)) }
        assertTrue(screen(), timed { shows(string(R.string.continue_learning)) })
        compose.mainClock.autoAdvance = true
        val exam = seasonExam()
        assertTrue(exam.get("evaluated").asBoolean)
        val result = call("GET", "api/questions/exam/result/1/${exam.get("exam_history_id").asInt}/", token = token)!!
        assertEquals(20, result.getAsJsonObject("exam").get("user_score").asInt)
    }

    @Test
    fun j40_examResultShowsServerScore() {
        // The exam was bought and taken on another device: 2 of its 5 questions right.
        val id = call("POST", "api/questions/exam/create/", """{"exam_id":1,"level":0,"season_id":${season().get("season_id").asInt}}""", token)!!.get("id").asInt
        for ((q, answer) in listOf(7 to "1", 8 to "0", 9 to null, 10 to null, 11 to null)) {
            call("POST", "api/questions/exam/submit/1/$id/", """{"question_id":$q,"form_id":2,"answers":[${answer?.let { "\"$it\"" } ?: ""}],"skip":${answer == null}}""", token)
        }
        openExam()
        // 40 of 100 points: below the pass score of 60 (an unloaded result would read as passed).
        await(string(R.string.exam_failed_message))
        assertTrue(screen(), runUntil { shows(string(R.string.failed)) })
        tap(string(R.string.continue_learning))
        await("7 lessons")
    }
}
