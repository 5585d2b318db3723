/*
 * Drives the settings screens end to end with native graphics enabled, so that the window can be
 * drawn into a bitmap for the theme check. Every test starts with openSettings, which signs in
 * with a fixed email, goes from Home through the league profile to the gear and keeps the token
 * for user(). Words that show up twice, first on an item and then on its sheet, are tapped through
 * press(). One-time codes are taken from the server and typed box by box. Results are checked on
 * the server, in both local stores and, for language, among the started activities.
 */
package com.quatarel.tellme.featureSettings

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextReplacement
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.main.MainActivity
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J58-J65: the settings hub, opened from Home through the league profile's gear, and its screens. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsJobsTest : AppTest() {

    /**
     * The same address signs in and keys the codes the server issues, so enterCode(email) finds
     * the code sent to this learner.
     */
    private val email = "learner@example.com"
    private lateinit var token: String

    /** Home → my name → league profile → gear → settings. */
    private fun openSettings() {
        token = signIn(email)
        userStore.setValue("user_first_name", "Ada")
        userStore.setValue("user_last_name", "Lovelace")
        launch("Ada Lovelace")
        tap("Continue") // the day's streak, shown over Home
        await("Ada Lovelace")
        tap("Ada Lovelace")
        await(string(R.string.profile))
        // The header's icons carry no words: back on the left, the gear on the right.
        val icons = hasClickAction() and hasContentDescription("")
        assertTrue(runUntil { compose.onAllNodes(icons).fetchSemanticsNodes().size >= 2 })
        val nodes = compose.onAllNodes(icons).fetchSemanticsNodes()
        // Among the unlabelled clickable icons, the one with the greatest right edge is taken as
        // the gear; maxBy over indices keeps the position that onAllNodes needs for the click.
        compose.onAllNodes(icons)[nodes.indices.maxBy { nodes[it].boundsInRoot.right }].performClick()
        await(string(R.string.settings_screen_title))
    }

    /**
     * Taps the last enabled button showing [text], scrolled into view, once [count] show: a sheet's
     * button comes after the item that opened it and may repeat its word.
     */
    private fun press(text: String, count: Int = 1) {
        val m = hasText(text, ignoreCase = true) and hasClickAction() and isEnabled()
        // With count = 2 the wait lasts until both the item and its sheet's button exist, so the
        // last match below is the sheet's.
        val found = runUntil { compose.onAllNodes(m).fetchSemanticsNodes().size >= count }
        assertTrue("no button $text; screen: ${screen()}", found)
        // Ten idles of 100 ms move the main looper on by one second in total before anything is
        // tapped.
        repeat(10) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } // a sheet settles
        val button = compose.onAllNodes(m).run { get(fetchSemanticsNodes().size - 1) }
        // performScrollTo throws when the node has no scrollable parent, and runCatching drops
        // that so the click still runs.
        runCatching { button.performScrollTo() } // a sheet's buttons don't scroll
        button.performClick()
        runUntil { true }
    }

    private fun toggle() {
        assertTrue(runUntil { compose.onAllNodes(isToggleable()).fetchSemanticsNodes().isNotEmpty() })
        compose.onAllNodes(isToggleable()).onFirst().performClick()
        runUntil { true }
    }

    /** Types the code the server issued for [purposeEmail] into the five boxes; the fifth digit sends it. */
    private fun enterCode(purposeEmail: String) {
        // Typing starts only once the server has issued a code and exactly five input boxes exist;
        // each character then replaces the text of the box at the same index.
        val sent = runUntil { server.otpFor(purposeEmail) != null && compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 5 }
        assertTrue("no code sent (${server.otpFor(purposeEmail)}); screen: ${screen()}", sent)
        server.otpFor(purposeEmail).toString().forEachIndexed { i, c ->
            compose.onAllNodes(hasSetTextAction())[i].performTextReplacement(c.toString())
            runUntil { true }
        }
        // The fifth digit sends the code on its own.
    }

    /**
     * nextStartedActivity removes and returns the next recorded start, or null once none are left,
     * which ends the sequence; each call therefore drains every start so far.
     */
    private fun started() = generateSequence { shadowOf(app as Application).nextStartedActivity }.toList()

    private fun user() = call("GET", "api/accounts/user", token = token)!!

    /** Mean brightness (0 black .. 1 white) of what the window shows, once Compose has applied what is pending. */
    private fun brightness(): Double {
        compose.waitForIdle() // the test's frame clock recomposes only when the rule is asked
        var mean = 0.0
        // The window is drawn inside onActivity, and mean is set there and returned afterwards.
        scenario!!.onActivity { a ->
            val v = a.window.decorView
            val bitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888)
            v.draw(Canvas(bitmap))
            // Every 16th pixel is sampled in both directions, so a 1080-pixel row gives 68
            // samples. Each sample's red, green and blue sum is divided by 765 (3 × 255), which
            // maps black to 0 and white to 1 before averaging.
            mean = (0 until bitmap.height step 16).flatMap { y -> (0 until bitmap.width step 16).map { x -> bitmap.getPixel(x, y) } }
                .map { (Color.red(it) + Color.green(it) + Color.blue(it)) / 765.0 }.average()
        }
        return mean
    }

    @Test
    fun editProfileUpdatesServerAndStores() {
        openSettings()
        tap(string(R.string.profile))
        tap(string(R.string.profile_info_label_job))
        tap("Engineer")
        type("Ada", "Grace")
        type("Lovelace", "Hopper")
        tap(string(R.string.save))
        await(string(R.string.settings_screen_title))
        assertTrue(runUntil { user().get("first_name").asString == "Grace" })
        assertEquals("Hopper", user().get("last_name").asString)
        // The Engineer option is expected to carry job id 3 on the server.
        assertEquals(3, user().getAsJsonObject("job").get("id").asInt)
        assertEquals("Grace", userStore.getString("user_first_name"))
        // Only containment is asserted, since the stored job value may hold more than the title.
        assertTrue(userStore.getString("user_job")!!.contains("Engineer"))
    }

    @Test
    fun changeLanguageSavesItAndRestarts() {
        openSettings()
        tap(string(R.string.language))
        tap(string(R.string.language_picker_label_language_persian))
        tap(string(R.string.language_picker_btn_get_started))
        assertTrue(runUntil { tellMeStore.getString("language_code") == "fa" })
        assertEquals(1, user().get("language").asInt)
        assertEquals(1, userStore.getInt("language"))
        // The restart is seen as a MainActivity start in the queue drained by started().
        assertTrue("no restart", started().any { it.component?.className == MainActivity::class.java.name })
    }

    @Test
    fun darkThemeIsStoredAndApplied() {
        openSettings()
        // The light reading is taken before the toggle, so the later reading below 0.5 shows a
        // change rather than a screen that was always dark.
        assertTrue("light at first", brightness() > 0.5)
        tap(string(R.string.theme))
        toggle()
        tap(string(R.string.btn_continue))
        await(string(R.string.settings_screen_title))
        assertTrue(runUntil { runBlocking { tellMeStore.isDarkThemeEnabled.first() } == true })
        // The stored flag can flip before the window redraws, so brightness is polled as well.
        val dark = runUntil { brightness() < 0.5 }
        assertTrue("dark not applied (activity ${scenario!!.state}); screen: ${screen()}", dark)
    }

    @Test
    fun soundEffectsCanBeTurnedOff() {
        openSettings()
        tap(string(R.string.sound_effect))
        toggle()
        tap(string(R.string.btn_continue))
        await(string(R.string.settings_screen_title))
        assertTrue(runUntil { runBlocking { userStore.isSoundEffectEnabled.first() } == false })
    }

    @Test
    fun changePasswordThenLoginWithIt() {
        openSettings()
        tap(string(R.string.reset_pass))
        tap(string(R.string.forget_pass_btn_continue))
        enterCode(email)
        assertTrue(runUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 })
        compose.onAllNodes(hasSetTextAction())[0].performTextReplacement("newpass456")
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("newpass456")
        press(string(R.string.reset_pass))
        press(string(R.string.login))
        await(string(R.string.settings_screen_title))
        assertTrue(call("POST", "api/accounts/login", """{"username":"$email","password":"newpass456"}""") != null)
        // call gives null for a refused login, so the old password must now fail while the new one
        // succeeds.
        assertNull(call("POST", "api/accounts/login", """{"username":"$email","password":"secret123"}"""))
    }

    @Test
    fun logoutClearsStoresAndStartsOver() {
        openSettings()
        // Sound effects are turned off first, so that the true value read after logout shows the
        // setting was reset.
        runBlocking { userStore.setSoundEffectEnabled(false) }
        press(string(R.string.logout))
        // The second press waits for two logout buttons, the item and its confirmation, and taps
        // the later one.
        press(string(R.string.logout), count = 2)
        await(string(R.string.language_picker_desc))
        // Cleared string keys read back as empty strings and the flag as false.
        assertEquals("", userStore.getString("user_access_token"))
        assertEquals("", userStore.getString("user_email"))
        assertEquals(false, userStore.getBoolean("is_authenticated"))
        assertEquals("", tellMeStore.getString("language_code"))
        assertEquals(true, runBlocking { userStore.isSoundEffectEnabled.first() })
    }

    @Test
    fun deleteAccountWithCodeRemovesTheUser() {
        openSettings()
        press(string(R.string.delete_account))
        press(string(R.string.delete_account), count = 2)
        assertTrue(runUntil { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 5 })
        // The code goes to the signed-in email, and entering it ends on onboarding with a login
        // that now fails.
        assertTrue("no code sent", runUntil { server.otpFor(email) != null })
        enterCode(email)
        await(string(R.string.onboarding_first_page_title_screen))
        assertNull(call("POST", "api/accounts/login", """{"username":"$email","password":"secret123"}"""))
        assertEquals("", userStore.getString("user_access_token"))
        assertEquals(false, userStore.getBoolean("is_authenticated"))
    }

    @Test
    fun helpAboutAndTermsSheets() {
        openSettings()
        press(string(R.string.help_center))
        await(string(R.string.help_center_desc))
        await(string(R.string.ticket))
        // Each sheet is closed with its read button before the next item is pressed.
        press(string(R.string.readed))
        press(string(R.string.about_us))
        await(string(R.string.about_us_desc))
        press(string(R.string.readed))
        press(string(R.string.term))
        await(string(R.string.terms_of_service))
    }
}
