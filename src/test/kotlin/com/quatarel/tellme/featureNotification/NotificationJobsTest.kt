/*
 * Drives the app under Robolectric along three paths: Home to the notifications list and its
 * reward sheet, Home to the Game tab and back, and a push message handed straight to the messaging
 * service. The two screen tests share home(), while the push test uses no screen and inspects the
 * shadowed NotificationManager before and after moving the main looper's clock.
 */
package com.quatarel.tellme.featureNotification

import android.app.NotificationManager
import android.os.Bundle
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.performClick
import com.google.firebase.messaging.RemoteMessage
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import com.quatarel.tellme.core.common.service.FCMService
import java.time.Duration
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** J66 the notifications list, J67 the Game tab, N2 a push message shown as a notification. */
class NotificationJobsTest : AppTest() {

    /**
     * Both name keys are stored before launch because Home is recognised by the full name, which
     * is awaited again once the streak overlay is closed.
     */
    private fun home() {
        signIn()
        userStore.setValue("user_first_name", "Ada")
        userStore.setValue("user_last_name", "Lovelace")
        launch("Ada Lovelace")
        tap("Continue") // the day's streak, shown over Home
        await("Ada Lovelace")
    }

    @Test
    fun notificationsListOpensFromHome() {
        home()
        // The bell is matched by its localized content description together with a click action,
        // which rules out any non-clickable node with the same description.
        val bell = hasContentDescription(string(R.string.notification)) and hasClickAction()
        assertTrue(runUntil { compose.onAllNodes(bell).fetchSemanticsNodes().isNotEmpty() })
        compose.onNode(bell).performClick()
        await(string(R.string.today))
        tap("Practice 3 more to win a reward \uD83C\uDFC6")
        await(string(R.string.notif_bottom_sheet_title))
        tap(string(R.string.maybe_later))
        await("Ada Lovelace")
    }

    @Test
    fun gameTabShowsComingSoonAndBackGoesHome() {
        home()
        // The bottom bar's tabs are icons only: Season, Home, League, Game, Gamification.
        fun tabs() = compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().withIndex()
            .groupBy { it.value.boundsInRoot.center.y }.values.filter { it.size == 5 }.maxByOrNull { it[0].value.boundsInRoot.top }
            ?.sortedBy { it.value.boundsInRoot.left }
        assertTrue("no bottom bar: " + compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().map { it.boundsInRoot }, runUntil { tabs() != null })
        // tabs() keeps rows of exactly five clickable nodes that share a vertical centre, takes
        // the lowest such row and sorts it left to right, so index 3 is the fourth icon; withIndex
        // keeps each node's place in the unfiltered list, which is the index onAllNodes needs.
        compose.onAllNodes(hasClickAction())[tabs()!![3].index].performClick()
        await(string(R.string.comming_soon))
        scenario!!.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        await("Ada Lovelace")
    }

    @Test
    fun pushMessageShowsNotificationForTwoMinutes() {
        val data = Bundle().apply {
            putString("notification_id", "7")
            putString("title", "Your streak")
            putString("body", "Practise today to keep it")
        }
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(data))
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        assertTrue("not shown", runUntil {
            manager.allNotifications.any { it.extras.getString("android.title") == "Your streak" && it.extras.getString("android.text") == "Practise today to keep it" }
        })
        // Advancing 125 seconds passes a two-minute countdown with five seconds to spare, after
        // which no notification may remain posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(125))
        assertTrue("still shown after the countdown", manager.allNotifications.isEmpty())
    }
}
