/*
 * UI tests of Home against the stub server. One test renames the learner and sets their levels on
 * the server, signs in through the login screen, and checks Home, the Season tab and the way back.
 * The other checks that system back on Home opens a rating sheet: its rate button starts an
 * outside intent, and its exit button finishes the activity. Helpers find the textless bottom-bar
 * tabs by bounds, send PATCH requests with OkHttp, and close the streak modal a first visit opens.
 */
package com.quatarel.tellme.featureHome

import android.app.Application
import android.content.Intent
import android.content.pm.PackageInfo
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.onRoot
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeJobsTest : AppTest() {

    /** Taps the [index]th tab of the bottom bar (its items carry no text): Season, Home, League, Game, Gamification. */
    private fun tapTab(index: Int) {
        val bottom = compose.onRoot().fetchSemanticsNode().boundsInRoot.bottom
        val all = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes()
        // Tabs are clickable nodes starting within 150 px of the root's bottom and less than 100
        // px tall, sorted left to right. The assert guarantees exactly 5, so index 0 is the
        // leftmost.
        val tabs = all.filter { it.boundsInRoot.top > bottom - 150 && it.boundsInRoot.height < 100 }.sortedBy { it.boundsInRoot.left }
        assertEquals("bottom bar; screen: ${screen()}", 5, tabs.size)
        // indexOf maps the chosen node back to its place in the unsorted list. This needs both
        // fetches to return nodes in the same order.
        compose.onAllNodes(hasClickAction())[all.indexOf(tabs[index])].performSemanticsAction(SemanticsActions.OnClick)
        runUntil { true }
    }

    /** A PATCH to the server, as the app sends it (HttpURLConnection knows no PATCH). */
    private fun patch(path: String, body: String, token: String) {
        val request = Request.Builder().url(server.url + path).header("Authorization", "Bearer $token")
            .patch(body.toRequestBody("application/json".toMediaType())).build()
        // use closes the response. On failure the response body becomes the assertion message.
        OkHttpClient().newCall(request).execute().use { assertTrue(it.body?.string(), it.isSuccessful) }
    }

    /** Closes the streak reward modal the first home visit of the day opens. */
    private fun closeStreakModal() {
        await(string(R.string.streak_modal_description, 1))
        tap(string(R.string.btn_continue))
        await(string(R.string.ready_challenge))
    }

    @Test
    fun homeShowsTheLearnerFromTheServer() {
        val email = "learner@example.com"
        val token = signIn(email)
        patch("api/accounts/user", """{"first_name":"Mina","last_name":"Karimi"}""", token)
        patch("api/accounts/user/levels/update", """{"listening_level":4,"speaking_level":4,"reading_level":4,"writing_level":4,"grammar_level":4,"word_level":4}""", token)
        userStore.setValue("is_authenticated", false) // the app stores the learner's name when it logs in
        launch(string(R.string.login_placeholder_email))
        type(string(R.string.login_placeholder_email), email)
        type(string(R.string.login_placeholder_pass), "secret123")
        tap(string(R.string.btn_start))
        closeStreakModal()
        await("Mina Karimi")
        // A learner who just signed in has a 1-day streak.
        await("1 ${string(R.string.home_label_streak)}")
        tapTab(0)
        await(string(R.string.you_can_request_a_new_season))
        tapTab(1)
        await("Mina Karimi")
    }

    /** System back on Home, then waits for the sheet it opens to slide in. */
    private fun back() {
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        await(string(R.string.rate_title))
        repeat(5) { runUntil { true } }
    }

    @Test
    fun backOnHomeOffersRatingThenExit() {
        signIn()
        // Registers this package with Robolectric's package manager before launch. The rating
        // intent below is checked with it installed.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "ir.mservices.market" })
        val s = launch(string(R.string.ready_challenge))
        closeStreakModal()
        back()
        tap(string(R.string.rate))
        var rating: Intent? = null
        // Polls the application's record of started activities until the rate tap has produced
        // one.
        assertTrue(screen(), runUntil { rating = shadowOf(app as Application).nextStartedActivity; rating != null })
        // The rating URI carries the app's own package name as its id.
        assertEquals("myket://comment?id=${app.packageName}", rating?.data.toString())
        back()
        tap(string(R.string.exit))
        var finishing = false
        // isFinishing is read on the main thread through onActivity, once per pass, until exit has
        // finished the activity.
        assertTrue(screen(), runUntil { s.onActivity { finishing = it.isFinishing }; finishing })
    }
}
