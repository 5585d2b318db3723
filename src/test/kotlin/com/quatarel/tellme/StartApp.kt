package com.quatarel.tellme

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import com.quatarel.tellme.core.common.service.FCMService
import com.quatarel.tellme.core.presentation.main.MainActivity
import java.io.File
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubserver.StubServer

/**
 * The start (the host's part, not a test): launches the real App and MainActivity under Robolectric with the
 * stand-in backend, plays the steps of the file named by -Dsteps and prints the screen after each. Steps, one a
 * line (# starts a comment): `tap TEXT`, `type LABEL = VALUE`, `back`, `wait MS`, `allow` / `deny` (answer the
 * permission prompt), `print`, `shot FILE.png` (under target/ unless the path is absolute), `push key=value;...`
 * (a push message to FCMService). Run by tools/start.sh; without steps it prints the first screen, waits,
 * allows what it asks and prints where the app went. When the app restarts its activity, the new one is
 * launched with the same intent, as the phone would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<MainActivity>? = null

    @Test
    fun start() {
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("  uncaught on ${t.name}: $e") }
        val server = StubServer.start()
        System.setProperty("tellme.api.url", server.url)
        FirebaseApp.initializeApp(context) // what the manifest's FirebaseInitProvider does on a phone
        // Firebase Sessions binds its lifecycle service; Robolectric hands out no binder unless given one.
        shadowOf(context as Application).setComponentNameAndServiceForBindService(
            ComponentName(context, "com.google.firebase.sessions.SessionLifecycleService"),
            Messenger(Handler(Looper.getMainLooper())).binder,
        )
        val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }
            ?: listOf("print", "wait 3000", "allow", "wait 3000")
        scenario = ActivityScenario.launch(MainActivity::class.java)
        settle(500)
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("\n> $line")
            val (verb, arg) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" }.trim() }
            runCatching {
                when (verb) {
                    "tap" -> compose.onAllNodes(hasText(arg, ignoreCase = true), useUnmergedTree = true).onFirst().performClick()
                    "type" -> arg.split("=", limit = 2).let { (label, value) ->
                        compose.onAllNodes(hasSetTextAction() and hasText(label.trim(), substring = true))
                            .onFirst().performTextReplacement(value.trim())
                    }
                    "back" -> onActivity { it.onBackPressedDispatcher.onBackPressed() }
                    "wait" -> settle(arg.toLong())
                    "allow", "deny" -> answerPermission(verb == "allow")
                    "shot" -> onActivity { shot(it, File(arg.ifEmpty { "screen.png" }).let { f -> if (f.isAbsolute) f else File("target", f.path) }) }
                    "push" -> push(arg)
                    "print" -> Unit
                    else -> println("  unknown step: $verb")
                }
            }.onFailure { println("  failed: ${it.message?.lines()?.first()}") }
            settle(300)
            printScreen()
        }
        scenario?.close()
        server.stop()
    }

    private fun onActivity(block: (MainActivity) -> Unit) = scenario?.onActivity(block)

    /**
     * Lets the app run for [millis] of real time, moving the main looper's clock along with it so that
     * delays and replies from the server arrive; follows an activity that restarts itself.
     */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
            followRestart()
        } while (System.currentTimeMillis() < end)
    }

    private fun followRestart() {
        val intent: Intent = shadowOf(context as Application).nextStartedActivity ?: return
        if (intent.action == PackageManager.ACTION_REQUEST_PERMISSIONS) {
            val names = intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)?.joinToString()
            println("  (asks for $names: answer with the step allow or deny)")
        } else if (intent.component?.className == MainActivity::class.java.name) {
            println("  (the app restarts its activity)")
            scenario?.close()
            scenario = ActivityScenario.launch(intent)
        } else {
            println("  (opens $intent)")
        }
    }

    /** Answers the pending runtime-permission prompt as a user tapping Allow or Don't allow. */
    private fun answerPermission(allow: Boolean) = onActivity { activity ->
        val request = shadowOf(activity).lastRequestedPermission ?: return@onActivity println("  no prompt")
        if (allow) shadowOf(activity.application).grantPermissions(*request.requestedPermissions)
        val results = IntArray(request.requestedPermissions.size) {
            if (allow) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        }
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results)
    }

    private fun printScreen() {
        val lines = mutableListOf<String>()
        fun walk(node: SemanticsNode) {
            node.config.getOrNull(SemanticsProperties.Text)?.forEach { lines += it.text }
            node.config.getOrNull(SemanticsProperties.EditableText)?.let { lines += "[${it.text}]" }
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { lines += "($it)" }
            node.children.forEach(::walk)
        }
        runCatching {
            compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        }
        println(lines.filter { it.isNotBlank() }.joinToString("\n") { "  $it" })
    }

    private fun shot(activity: Activity, file: File) {
        val view = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.absolutePath}")
    }

    private fun push(data: String) {
        val bundle = Bundle()
        data.split(";").filter { "=" in it }.forEach { bundle.putString(it.substringBefore("=").trim(), it.substringAfter("=").trim()) }
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(bundle))
        settle(1000)
        val manager = context.getSystemService(NotificationManager::class.java)
        shadowOf(manager).allNotifications.forEach { println("  notification: ${it.extras.getString("android.title")} / ${it.extras.getString("android.text")}") }
    }
}
