package com.quatarel.tellme.featureSplash

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.provider.Settings
import androidx.compose.ui.test.hasText
import androidx.test.core.app.ActivityScenario
import com.quatarel.tellme.AppTest
import com.quatarel.tellme.R
import com.quatarel.tellme.core.presentation.main.MainActivity
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Start and first run: routing by the stored flags, the update check, notifications, language, onboarding. */
class SplashJobsTest : AppTest() {

    /** J01: the splash screen routes a signed-in learner past every first-run step to Home. */
    @Test
    fun signedInLearnerLandsOnHome() {
        signIn()
        launch(string(R.string.home_title_1_glossary))
        assertFalse(shows(string(R.string.login_description_screen)))
    }

    /** J02: the server asks for a version above the app's → the forced-update sheet; Update opens the store. */
    @Test
    fun updateRequiredOpensTheStore() {
        signIn()
        serverApp("minVersion", "9.0.0")
        launch(string(R.string.mandatory_update_title))
        settle(string(R.string.update))
        tap(string(R.string.update))
        var intent: Intent? = null
        // screen() lets the sheet finish sliding out; its button acts after that.
        runUntil { screen(); intent = shadowOf(app).nextStartedActivity; intent != null }
        assertEquals("myket://check-update?id=${app.packageName}", intent?.dataString)
        assertFalse(shows(string(R.string.home_title_1_glossary)))
    }

    /** Sets a field of the app record the stand-in server answers the update check from. */
    private fun serverApp(field: String, version: String) {
        stubserver.AppInfo::class.java.getDeclaredField(field).apply { isAccessible = true }.set(server.store.seed.app, version)
    }

    /** J02: an optional update can wait: Later goes on to Home. */
    @Test
    fun optionalUpdateLaterGoesOn() {
        signIn()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "3f9a6c1e7b2d4085")
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        serverApp("lastVersion", "9.0.0")
        launch(string(R.string.update_available))
        settle(string(R.string.later))
        tap(string(R.string.later))
        awaitHome()
    }

    /** J03: a denied prompt shows the "Enable Notifications" sheet; Allow asks again and, granted, the app goes on. */
    @Test
    fun deniedNotificationsAskAgainThenRoute() {
        signIn()
        val s = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
        val first = answerPrompt(s, null, grant = false)
        settle("Allow")
        tap("Allow")
        answerPrompt(s, first, grant = true)
        awaitHome()
        assertEquals(PackageManager.PERMISSION_GRANTED, app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS))
    }

    /** Waits for Home, or for the day's streak that Home opens over itself once it has loaded. */
    private fun awaitHome() = assertTrue("never reached Home; screen: ${screen()}", runUntil {
        shows(string(R.string.home_title_1_glossary)) || shows(string(R.string.streak_modal_description, 1))
    })

    /** Waits until the bottom sheet has slid in far enough that its button [text] is on screen. */
    private fun settle(text: String) = assertTrue("$text never came on screen", runUntil {
        compose.onAllNodes(hasText(text, ignoreCase = true), useUnmergedTree = true).fetchSemanticsNodes()
            .any { it.boundsInWindow.bottom <= app.resources.displayMetrics.heightPixels }
    })

    /**
     * Waits for a permission request other than [previous] and answers it the way the system does
     * (Activity.dispatchRequestPermissionsResult, which also ends the pending request so the app can ask again).
     */
    private fun answerPrompt(s: ActivityScenario<MainActivity>, previous: Any?, grant: Boolean): Any {
        var request: org.robolectric.shadows.ShadowActivity.PermissionsRequest? = null
        assertTrue("no prompt after $previous", runUntil { screen(); s.onActivity { request = shadowOf(it).lastRequestedPermission }; request != null && request !== previous })
        val r = request!!
        s.onActivity { activity ->
            if (grant) shadowOf(activity.application).grantPermissions(*r.requestedPermissions)
            else shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(r.requestedPermissions[0], true)
            val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            val data = Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", r.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(r.requestedPermissions.size) { result })
            Activity::class.java.getDeclaredMethod("dispatchRequestPermissionsResult", Int::class.java, Intent::class.java)
                .apply { isAccessible = true }.invoke(activity, r.requestCode, data)
        }
        return r
    }

    /** On the language picker, picks [label] and Start, and waits until the app has stored [code]. */
    private fun pickLanguage(label: Int, code: String): ActivityScenario<MainActivity> {
        val s = launch(string(R.string.language_picker_title))
        tap(string(label))
        tap(string(R.string.language_picker_btn_get_started))
        runUntil { tellMeStore.getString("language_code") == code }
        return s
    }

    /** J04: English and Start store the language and restart; the restarted app goes on to onboarding. */
    @Test
    fun pickEnglishRestartsIntoOnboarding() {
        val s = pickLanguage(R.string.language_picker_label_language_english, "en")
        assertEquals("en", tellMeStore.getString("language_code"))
        assertEquals(2, userStore.getInt("language"))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
        s.close()
        launch(string(R.string.onboarding_first_page_title_screen))
    }

    /** J04: فارسی and Start restart the app in Persian. */
    @Test
    fun pickPersianRestartsInPersian() {
        val s = pickLanguage(R.string.language_picker_label_language_persian, "fa")
        s.close()
        val persian = app.createConfigurationContext(Configuration(app.resources.configuration).apply { setLocale(Locale("fa")) })
        val title = persian.getString(R.string.onboarding_title)
        assertEquals("خوش آمدید", title)
        launch(title)
        await(title)
    }

    /** J05: the onboarding pages lead to the sign-in screen and the app remembers they were seen. */
    @Test
    fun onboardingLeadsToSignIn() {
        tellMeStore.setValue("language_code", "en")
        launch(string(R.string.onboarding_first_page_title_screen))
        tap(string(R.string.common_next))
        tap(string(R.string.common_next))
        tap(string(R.string.common_get_started))
        await(string(R.string.login_description_screen))
        assertEquals(true, userStore.getBoolean("hasSeenOnboarding"))
    }
}
