package com.quatarel.tellme.featureLeague

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import org.junit.Assert.assertTrue
import org.junit.Test

class LeagueJobsTest : AppTest() {

    /** A learner with XP (season words learned on the server), on Home with the reward modal closed. */
    private fun home(): String {
        val token = signIn()
        call("POST", "api/season/create", null, token)
        val season = java.net.URL(server.url + "api/season/user/season/list").openConnection().run {
            setRequestProperty("Authorization", "Bearer $token")
            Regex("\"season_id\":(\\d+)").find(getInputStream().bufferedReader().readText())!!.groupValues[1]
        }
        call("POST", "api/season/user/season/detail/$season/evaluate-words", null, token)
        launch("CONTINUE")
        // The reward modal's pages (streak, then goal progress) each end with Continue; the last drawn is on top.
        assertTrue(screen(), runUntil {
            val buttons = compose.onAllNodes(androidx.compose.ui.test.hasText("CONTINUE"), useUnmergedTree = true)
            val n = buttons.fetchSemanticsNodes().size
            if (n > 0) buttons[n - 1].performClick()
            shows("GET STARTED")
        })
        return token
    }

    @Test
    fun `J53 league tab shows this week's ranking and the global leaderboard`() {
        home()
        tab(2)
        // This week's XP: Maya leads with 120, the learner has the 3 XP of the words learned.
        await("Maya Ortiz")
        assertTrue(screen(), runUntil { shows("120") && shows(string(R.string.you)) && shows("3") })
        tap(string(R.string.leaderboard))
        // All-time XP: Sara leads with 1500.
        await("1500")
        assertTrue(screen(), runUntil { shows("Sara Kim") && shows("940") })
    }

    @Test
    fun `J54 tapping a learner opens their dashboard`() {
        home()
        tab(2)
        await("Maya Ortiz")
        // Her row in the list (the first "Maya Ortiz" is the podium, which opens only the learner's own).
        val rows = compose.onAllNodes(hasText("Maya Ortiz"), useUnmergedTree = true)
        rows[rows.fetchSemanticsNodes().size - 1].performClick()
        // Her dashboard, from the server: name, a 12-day streak, 3 seasons done.
        await(string(R.string.learning_status))
        assertTrue(screen(), runUntil { shows("Maya") && shows("12") && shows("3") })
    }

    @Test
    fun `J55 home avatar opens my league profile`() {
        home()
        tap("Joined")
        await("learner@example.com")
        val month = java.time.LocalDate.now().month.getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH)
        assertTrue(screen(), runUntil { shows("$month ${java.time.LocalDate.now().year}") })
        // The profile call refreshes the app's cached wallet: 100 coins and the 3 XP.
        assertTrue(userStore.getString("user_reward_count")!!.contains("\"coinsCount\":100,\"pointsCount\":3"))
    }
}
