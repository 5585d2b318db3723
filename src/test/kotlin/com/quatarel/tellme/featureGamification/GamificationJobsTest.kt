/*
 * End-to-end tests of the rewards screens, run through AppTest against the stub server. home()
 * signs in and can first have the server mark the first season's words as learned. It then
 * launches the app and clicks through Home's reward modal, and rewards() goes on from Home to the
 * rewards tabs. Each test then drives the UI and checks both what the screen shows and, through
 * call() with the saved token, what the server now holds. tapIcon() finds buttons that carry no
 * text by their bounds, and startedIntent() reads the activities Robolectric recorded as started.
 */
package com.quatarel.tellme.featureGamification

import android.content.Intent
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.performScrollTo
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import java.net.URL
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class GamificationJobsTest : AppTest() {

    /**
     * Set only by home(). The tests reuse it for server calls after UI actions, so reading it
     * before home() runs throws UninitializedPropertyAccessException.
     */
    private lateinit var token: String

    /** Signs in ([learn]: with the first season's words learned on the server) and closes the reward modal Home opens. */
    private fun home(learn: Boolean = false) {
        token = signIn()
        if (learn) {
            call("POST", "api/season/create", null, token)
            // The season id is taken by regex from the raw JSON list. The first match wins, and
            // the !! fails the test if no season_id appears.
            val season = (URL(server.url + "api/season/user/season/list").openConnection()).run {
                setRequestProperty("Authorization", "Bearer $token")
                Regex("\"season_id\":(\\d+)").find(getInputStream().bufferedReader().readText())!!.groupValues[1]
            }
            call("POST", "api/season/user/season/detail/$season/evaluate-words", null, token)
        }
        launch("CONTINUE")
        // The reward modal's pages (streak, then goal progress) each end with Continue; the last drawn is on top.
        assertTrue(screen(), runUntil {
            // Each pass taps the last matching CONTINUE and then checks for GET STARTED. With two
            // modal pages, the first pass closes the top page and a later pass closes the one
            // under it.
            val buttons = compose.onAllNodes(androidx.compose.ui.test.hasText("CONTINUE"), useUnmergedTree = true)
            val n = buttons.fetchSemanticsNodes().size
            if (n > 0) buttons[n - 1].performClick()
            shows("GET STARTED")
        })
    }

    /** Home's streak "View all" opens the rewards tabs. */
    private fun rewards(learn: Boolean = false) {
        home(learn)
        tap("View all")
        await(string(R.string.goal_progress_tracker))
    }

    /** Taps, near its top edge, the clickable node (an icon without text) that [pick] chooses by its bounds. */
    private fun tapIcon(pick: (List<androidx.compose.ui.geometry.Rect>) -> androidx.compose.ui.geometry.Rect) {
        // The picked Rect must be one of these exact bounds, because the matcher below compares
        // with ==. If two nodes share those bounds, [0] taps the first.
        val all = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }
        val target = pick(all)
        compose.onAllNodes(hasClickAction() and SemanticsMatcher("at $target") { it.boundsInRoot == target })[0]
            .performTouchInput { click(androidx.compose.ui.geometry.Offset(centerX, 8f)) }
        runUntil { true }
    }

    /** The activity the app started last, past the notification prompt's request (Robolectric hands the latest first). */
    private fun startedIntent(): Intent? {
        var started = listOf<Intent>()
        // generateSequence stops at the first null, so all recorded starts are drained. A second
        // call sees only activities started after this one.
        scenario!!.onActivity { a -> started = generateSequence { shadowOf(a).nextStartedActivity }.toList() }
        return started.firstOrNull { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
    }

    @Test
    fun `J48 goals show the server's progress`() {
        rewards(learn = true)
        await("Learn 6 words")
        assertTrue(screen(), runUntil { shows("3/6") })
        assertTrue(screen(), runUntil { shows("0/3") })
    }

    @Test
    fun `J49 a reached badge is claimed on the server`() {
        rewards(learn = true)
        tap(string(R.string.badges))
        await("1 / 3")
        tap("Word collector")
        tap(string(R.string.claim_reward))
        assertTrue(screen(), runUntil { !shows(string(R.string.claim_reward)) })
        val claimed = call("GET", "api/gamification/achievements/user/list", null, token)!!.getAsJsonArray("claimed_achievements")
        assertEquals(2, claimed[0].asJsonObject.get("achievement").asInt)
        assertEquals(110, call("GET", "api/accounts/user", null, token)!!.get("coins_count").asInt)
    }

    @Test
    fun `J50 streak tab shows the streak, the next rewards and this month`() {
        rewards()
        tap(string(R.string.streaks))
        await(string(R.string.best_streak))
        assertTrue(screen(), runUntil { shows("3 days in a row") && shows("2 days left") })
        // The expected month comes from the test machine's clock, in English.
        assertTrue(screen(), runUntil { shows(LocalDate.now().month.getDisplayName(TextStyle.FULL, Locale.ENGLISH)) })
    }

    @Test
    fun `J51 referral code is shared to Telegram`() {
        rewards()
        tap(string(R.string.referral))
        val code = call("GET", "api/gamification/referral", null, token)!!.get("referral_code").asString
        await(code)
        node(string(R.string.share_your_referral_code_via)).performScrollTo()
        runUntil { true }
        val heading = compose.onAllNodes(androidx.compose.ui.test.hasText(string(R.string.share_your_referral_code_via)))
            .fetchSemanticsNodes()[0].boundsInRoot.bottom
        // The four share buttons (Telegram first) lie under the heading; the bottom bar covers their lower half.
        tapIcon { all -> all.filter { it.top >= heading && it.top < heading + 200 && it.width < 100 }.minBy { it.left } }
        // The !! fails the test when nothing but the permission request was started.
        val sent = startedIntent()!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("org.telegram.messenger", sent.`package`)
        assertEquals(string(R.string.invite_message, code), sent.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun `J52 reward modal shows the streak and continues to Home`() {
        signIn()
        // The streak description with 1 is the one a learner signed in just before launch sees.
        launch(string(R.string.streak_modal_description, 1))
        tap("CONTINUE")
        await("GET STARTED")
        assertFalse(shows(string(R.string.streak_modal_description, 1)))
    }
}
