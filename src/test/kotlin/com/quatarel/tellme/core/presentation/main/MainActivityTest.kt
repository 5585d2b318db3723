/*
 * Drives MainActivity under Robolectric against a StubServer started fresh for each test, whose
 * address is passed through the tellme.api.url system property before Firebase is started, and is
 * removed again after the test. The test launches the activity, then alternates between running
 * the app with runUntil and checking the screen with shows. It answers the notification permission
 * request itself before expecting the language picker.
 */
package com.quatarel.tellme.core.presentation.main

import android.app.Application
import android.content.pm.PackageManager
import android.os.Looper
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.quatarel.tellme.R
import com.quatarel.tellme.startFirebase
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/** A first run goes from the splash screen, through the notification prompt, to the language picker. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainActivityTest {

    /**
     * An empty rule hosts no content of its own, so ActivityScenario launches the activity and the
     * rule only queries the screen that activity draws.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = StubServer.start()
        // The URL exists only once start returns, and @Before finishes before the test launches
        // the activity.
        System.setProperty("tellme.api.url", server.url)
        startFirebase(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun stopServer() {
        server.stop()
        // Clearing the property keeps this server's address from lasting into later tests in the
        // same JVM.
        System.clearProperty("tellme.api.url")
    }

    /**
     * Takes one snapshot with no waiting, and is true when at least one node carries the resolved
     * string, so callers poll it through runUntil.
     */
    private fun shows(id: Int) = compose.onAllNodes(hasText(ApplicationProvider.getApplicationContext<android.content.Context>().getString(id)))
        .fetchSemanticsNodes().isNotEmpty()

    /** Runs the app (main looper, its clock and the server's replies) until [done] or 60 s have passed. */
    private fun runUntil(done: () -> Boolean): Boolean {
        // The deadline uses wall-clock time because idleFor moves only the looper's simulated
        // clock.
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            // The real sleep gives work off the main looper time to finish, for example the
            // server's replies, before the next 100 ms of looper time runs.
            Thread.sleep(20)
        }
        return false
    }

    @Test
    fun firstRunReachesTheLanguagePicker() {
        ActivityScenario.launch(MainActivity::class.java).use { scenario ->
            assertTrue(runUntil { shows(R.string.splash_title) })
            // onActivity runs its block on the main thread and returns afterwards, so the flag it
            // sets can be read right away in the condition.
            var asked = false
            assertTrue(runUntil {
                scenario.onActivity { asked = shadowOf(it).lastRequestedPermission != null }
                asked
            })
            scenario.onActivity { activity ->
                val request = shadowOf(activity).lastRequestedPermission
                // Robolectric records the request but does not answer it. The permissions are
                // granted in the shadow application, and the callback is then called by hand with
                // one PERMISSION_GRANTED per requested permission. For one requested permission
                // that is IntArray(1) holding GRANTED.
                shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
            }
            assertTrue(runUntil { shows(R.string.language_picker_title) })
        }
    }
}
