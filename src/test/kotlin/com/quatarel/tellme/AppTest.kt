package com.quatarel.tellme

import android.app.Application
import android.app.LocaleManager
import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quatarel.tellme.core.common.App
import com.quatarel.tellme.core.data.dataStore.DataStoreTellMe
import com.quatarel.tellme.core.data.dataStore.DataStoreUser
import com.quatarel.tellme.core.presentation.main.MainActivity
import dagger.hilt.internal.GeneratedComponentManagerHolder
import java.net.HttpURLConnection
import java.net.URL
import java.time.Duration
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubserver.StubServer

/**
 * What the phone does when the app sets a language of its own (LocaleManager.setApplicationLocales): the app's
 * configuration takes it, and the caller recreates the activity (true) as the phone does.
 */
fun applyAppLocales(context: Context): Boolean {
    val locales = context.getSystemService(LocaleManager::class.java)!!.applicationLocales
    // Read from the device's qualifiers: the app's theme sets the locale on the configuration it is handed.
    if (locales.isEmpty || RuntimeEnvironment.getQualifiers().startsWith(locales[0].language + "-")) return false
    RuntimeEnvironment.setQualifiers("+" + locales[0].language)
    return true
}

/** Starts Firebase for [app], as the manifest's FirebaseInitProvider does on a phone. */
fun startFirebase(app: Application) {
    // Firebase Sessions binds its lifecycle service as Firebase starts; Robolectric hands out no binder unless
    // given one first (a null one makes Sessions throw on a Firebase thread, and Crashlytics then ends the JVM).
    shadowOf(app).setComponentNameAndServiceForBindService(
        ComponentName(app, "com.google.firebase.sessions.SessionLifecycleService"),
        Messenger(Handler(Looper.getMainLooper())).binder,
    )
    // Firebase keeps its apps in statics, which outlive a test's application: each test starts its own.
    FirebaseApp.clearInstancesForTest()
    FirebaseApp.initializeApp(app)
}

/**
 * Base of the job tests: the real App and MainActivity under Robolectric, the stand-in server started
 * in-process and the base-URL setting pointing at it. [signIn] makes a learner on the server and stores
 * what a finished first run leaves in the app's DataStore, so [launch] opens on the home screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    protected lateinit var server: StubServer
    protected val app: App get() = ApplicationProvider.getApplicationContext()
    protected var scenario: ActivityScenario<MainActivity>? = null

    @Before
    fun startServer() {
        server = StubServer.start()
        System.setProperty("tellme.api.url", server.url)
        startFirebase(app as Application)
    }

    @After
    fun stopServer() {
        scenario?.close()
        server.stop()
        System.clearProperty("tellme.api.url")
    }

    /** The app's own stores, as its component holds them. */
    protected val userStore: DataStoreUser get() = singleton("provideDataStoreUserProvider")
    protected val tellMeStore: DataStoreTellMe get() = singleton("provideDataStoreTellMeProvider")

    @Suppress("UNCHECKED_CAST")
    private fun <T> singleton(field: String): T {
        val component = (app as GeneratedComponentManagerHolder).componentManager().generatedComponent()
        val f = component.javaClass.getDeclaredField(field).apply { isAccessible = true }
        return (f.get(component) as Provider<T>).get()
    }

    /** A call to the stand-in server as the app makes it; returns the reply's `data`. */
    protected fun call(method: String, path: String, body: String? = null, token: String? = null): JsonObject? {
        val c = URL(server.url + path).openConnection() as HttpURLConnection
        c.requestMethod = method
        c.setRequestProperty("Content-Type", "application/json")
        token?.let { c.setRequestProperty("Authorization", "Bearer $it") }
        body?.let { c.doOutput = true; c.outputStream.use { o -> o.write(it.toByteArray()) } }
        val text = (if (c.responseCode < 400) c.inputStream else c.errorStream).bufferedReader().readText()
        return JsonParser.parseString(text).asJsonObject.get("data")?.takeIf { it.isJsonObject }?.asJsonObject
    }

    /** Registers [email] with [password] on the server and leaves the app signed in past its first run. */
    protected fun signIn(email: String = "learner@example.com", password: String = "secret123"): String {
        call("POST", "api/accounts/register", """{"email":"$email"}""")
        val auth = call("POST", "api/accounts/register/verify", """{"email":"$email","otp":${server.otpFor(email)}}""")!!
        val token = auth.get("access").asString
        call("POST", "api/accounts/user/setup-password", """{"password":"$password"}""", token)
        tellMeStore.setValue("language_code", "en")
        userStore.setValue("language", 1)
        for (flag in listOf("hasSeenOnboarding", "is_authenticated", "is_profile_info_completed", "is_choose_level", "is_assessment_completed")) {
            userStore.setValue(flag, true)
        }
        userStore.setValue("user_access_token", token)
        userStore.setValue("user_refresh_token", auth.get("refresh").asString)
        userStore.setValue("user_email", email)
        return token
    }

    /** Launches MainActivity, allows the notification prompt the splash screen shows, and waits for [text]. */
    protected fun launch(text: String? = null): ActivityScenario<MainActivity> {
        val s = ActivityScenario.launch(MainActivity::class.java).also { scenario = it }
        if (applyAppLocales(app)) s.recreate()
        runUntil { allowPrompt(); text == null || shows(text) }
        return s
    }

    private fun allowPrompt() = scenario?.onActivity { activity ->
        val request = shadowOf(activity).lastRequestedPermission ?: return@onActivity
        if (activity.checkSelfPermission(request.requestedPermissions[0]) == PackageManager.PERMISSION_GRANTED) return@onActivity
        shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** Runs the app (main looper, its clock, the server's replies) until [done] or 60 s have passed (a loaded machine is slow). */
    protected fun runUntil(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 60_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    protected fun shows(text: String) =
        compose.onAllNodes(hasText(text, ignoreCase = true), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    /** The texts on screen, for a failing assertion's message. */
    protected fun screen(): String = compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()
        .flatMap { root -> generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten() }
        .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }.joinToString(" | ")

    protected fun string(id: Int, vararg args: Any): String = app.getString(id, *args)

    /** Waits until [text] shows, failing the test if it never does. */
    protected fun await(text: String) {
        val shown = runUntil { shows(text) } // the message below then tells the screen at the end of the wait
        assertTrue("never showed: $text; screen: ${screen()}; 401 replies: ${synchronized(server.store) { server.store.refused.toList() }}", shown)
    }

    protected fun node(text: String): SemanticsNodeInteraction =
        compose.onAllNodes(hasText(text, ignoreCase = true), useUnmergedTree = true).onFirst()

    protected fun tap(text: String) {
        await(text)
        node(text).performClick()
        runUntil { true }
    }

    /** Taps bottom-bar tab [i] (Season, Home, League, Game, Rewards): the bar's items show icons only. */
    protected fun tab(i: Int) {
        val bottom = compose.onAllNodes(isRoot()).fetchSemanticsNodes()[0].boundsInRoot.bottom - 150
        val bar = hasClickAction() and SemanticsMatcher("in the bottom bar") { it.boundsInRoot.top > bottom }
        assertTrue("no bottom bar", runUntil { compose.onAllNodes(bar).fetchSemanticsNodes().size == 5 })
        compose.onAllNodes(bar)[i].performClick()
        runUntil { true }
    }

    protected fun type(label: String, value: String) {
        assertTrue("no field $label", runUntil {
            compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true, ignoreCase = true)).fetchSemanticsNodes().isNotEmpty()
        })
        compose.onAllNodes(hasSetTextAction() and hasText(label, substring = true, ignoreCase = true)).onFirst().performTextReplacement(value)
    }
}
