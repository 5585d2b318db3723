package com.quatarel.tellme

import android.app.Activity
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaRecorder
import android.os.Bundle
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.TouchInjectionScope
import androidx.compose.ui.test.click
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.toSize
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkQuery
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkGenerationalId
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
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAudioRecord
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowMediaRecorder
import org.robolectric.shadows.ShadowToast
import stubserver.StubServer
import stubserver.toneWav

/**
 * The start (the host's part, not a test): launches the real App and MainActivity under Robolectric with the
 * stand-in backend, plays the steps of the file named by -Dsteps and prints the screen after each. Steps, one a
 * line (# starts a comment): `tap [N] TEXT`, `tapat X Y`, `swipe up|down|left|right [X Y]`, `type LABEL = VALUE`,
 * `code EMAIL|DIGITS`, `back`, `wait MS`, `allow` / `deny` (answer the permission prompt), `restart`, `expire [all]`
 * (the server forgets its access tokens, with all its refresh tokens too), `print`, `shot FILE.png` (under target/ unless the path is absolute),
 * `push key=value;...` (a push message to FCMService); the README describes each. When the app closes (its
 * activity finishes with no other started), the driver says so instead of printing a screen.
 * Run by tools/start.sh; without steps it prints the first screen, waits, allows what it asks and prints where
 * the app went. The screen is a common phone's (411x891 dp) and the app's clock follows real time. What a
 * phone gives and Robolectric doesn't is given here: an ANDROID_ID, a microphone (sound for AudioRecord, and
 * the recording's file where MediaRecorder was told to write it), media playback, a job scheduler that runs
 * the uploads the app enqueues, the language the app picks for itself, and the toasts, printed with the screen.
 * When the app restarts its activity, the new one is launched with the same intent, as the phone would.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xhdpi", shadows = [StartApp.Microphone::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /** The phone's microphone for MediaRecorder: on stop, a tone as long as the recording, at the path it was given. */
    @Implements(MediaRecorder::class)
    class Microphone : ShadowMediaRecorder() {
        private var started = 0L

        @Implementation
        override fun start() {
            super.start()
            started = System.currentTimeMillis()
        }

        @Implementation
        override fun stop() {
            super.stop()
            outputPath?.let { File(it).writeBytes(toneWav(it, (System.currentTimeMillis() - started) / 1000.0)) }
        }
    }

    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()
    private var scenario: ActivityScenario<MainActivity>? = null
    private lateinit var server: StubServer
    private var clock = 0L
    private var started = 0L
    private var composeStarted = 0L
    private var toasts = 0

    @Test
    fun start() {
        Thread.setDefaultUncaughtExceptionHandler { t, e -> println("  uncaught on ${t.name}: $e") }
        server = StubServer.start()
        System.setProperty("tellme.api.url", server.url)
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "3f9a6c1e7b2d4085")
        // The microphone hears a tone; media from any source plays for 3 s.
        ShadowAudioRecord.setSource(object : ShadowAudioRecord.AudioRecordSource {
            override fun readInShortArray(audioData: ShortArray, offsetInShorts: Int, sizeInShorts: Int, isBlocking: Boolean): Int {
                for (i in 0 until sizeInShorts) audioData[offsetInShorts + i] = (Math.sin(i / 8.0) * 8000).toInt().toShort()
                return sizeInShorts
            }
        })
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(3_000, 0) }
        startFirebase(context as Application)
        val steps = System.getProperty("steps")?.takeIf { it.isNotBlank() }?.let { File(it).readLines() }
            ?: listOf("print", "wait 3000", "allow", "wait 3000")
        compose.mainClock.autoAdvance = false // moved with real time by settle
        clock = System.currentTimeMillis()
        started = clock
        composeStarted = compose.mainClock.currentTime
        scenario = ActivityScenario.launch(MainActivity::class.java)
        settle(500)
        for (line in steps.map { it.trim() }.filter { it.isNotEmpty() && !it.startsWith("#") }) {
            println("\n> $line")
            val (verb, arg) = line.split(" ", limit = 2).let { it[0] to it.getOrElse(1) { "" }.trim() }
            runCatching {
                when (verb) {
                    "tap" -> tap(arg)
                    "tapat" -> arg.split(" ").map { it.toFloat() }.let { (x, y) -> touch(x, y) { click(it) } }
                    "swipe" -> swipe(arg)
                    "type" -> arg.split("=", limit = 2).let { (label, value) ->
                        compose.onAllNodes(hasSetTextAction() and hasText(label.trim(), substring = true, ignoreCase = true))[0]
                            .performTextReplacement(value.trim())
                    }
                    "code" -> typeCode(arg)
                    "back" -> onActivity { it.onBackPressedDispatcher.onBackPressed() }
                    "restart" -> {
                        scenario?.close()
                        scenario = ActivityScenario.launch(MainActivity::class.java)
                    }
                    "expire" -> synchronized(server.store) { server.store.expireAccess(arg == "all") }
                    "wait" -> settle(arg.toLong())
                    "allow", "deny" -> answerPermission(verb == "allow")
                    "shot" -> onActivity { shot(it, File(arg.ifEmpty { "screen.png" }).let { f -> if (f.isAbsolute) f else File("target", f.path) }) }
                    "push" -> push(arg)
                    "print" -> Unit
                    else -> println("  unknown step: $verb")
                }
            }.onFailure { println("  failed: ${it.message?.lines()?.first()}") }
            settle(1000) // a screen slides in, or fades in, within this
            if (scenario?.state == Lifecycle.State.DESTROYED) println("  (the app closed: restart opens it)") else printScreen()
        }
        scenario?.close()
        server.stop()
    }

    private fun onActivity(block: (MainActivity) -> Unit) = scenario?.onActivity(block)

    /**
     * Lets the app run for [millis] of real time, its clocks (the main looper's and Compose's) following real time
     * so that delays, timers and replies from the server come as on a phone; follows an activity that restarts
     * itself and starts the uploads the app has enqueued, as the phone's job scheduler does when it is online.
     */
    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        do {
            val now = System.currentTimeMillis()
            // Compose moves in whole frames of 16 ms: only those that real time has passed.
            val behind = now - started - (compose.mainClock.currentTime - composeStarted)
            if (behind >= 16) compose.mainClock.advanceTimeBy(behind / 16 * 16)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - clock))
            clock = now
            followRestart()
            followClose()
            if (applyAppLocales(context)) scenario?.recreate()
            runUploads()
            Thread.sleep(20)
        } while (System.currentTimeMillis() < end)
    }

    private fun runUploads() {
        val wm = WorkManagerImpl.getInstance(context)
        wm.getWorkInfos(WorkQuery.fromStates(WorkInfo.State.ENQUEUED)).get()
            .filter { it.nextScheduleTimeMillis <= System.currentTimeMillis() }
            .forEach { wm.workTaskExecutor.executeOnTaskThread { wm.processor.startWork(StartStopToken(WorkGenerationalId(it.id.toString(), it.generation))) } }
    }

    /**
     * Taps the [N]th (1 by default) clickable element showing TEXT, else the Nth element showing it, else one
     * with TEXT as its description, scrolled into view first; waits up to 5 s for it to show, as a person would,
     * meanwhile turning the lists whose items aren't all composed yet a screen at a time, to their end and back.
     */
    private fun tap(arg: String) {
        val (n, text) = arg.split(" ", limit = 2).let { p -> p[0].toIntOrNull()?.takeIf { p.size == 2 }?.let { it to p[1] } ?: (1 to arg) }
        val shown = hasText(text, ignoreCase = true)
        val described = hasContentDescription(text, ignoreCase = true)
        val ended = mutableSetOf<Int>()
        val end = System.currentTimeMillis() + 5_000
        do {
            val nodes = listOf(hasClickAction() and shown, shown, described).map { compose.onAllNodes(it) }
                .firstOrNull { it.fetchSemanticsNodes().size >= n }
            if (nodes != null) {
                if (scrollIntoView(nodes[n - 1].fetchSemanticsNode())) settle(500)
                nodes[n - 1].performClick()
                return
            }
            compose.onAllNodes(hasScrollToNodeAction()).fetchSemanticsNodes().forEach { list ->
                val vertical = SemanticsProperties.VerticalScrollAxisRange in list.config
                val range = list.range(vertical) ?: return@forEach
                if (range.value() >= range.maxValue()) ended += list.id
                val viewport = (if (vertical) list.size.height else list.size.width).toFloat()
                if (list.id !in ended) scrollBy(list, vertical, viewport) else if (range.value() > 0f) scrollBy(list, vertical, -viewport)
            }
            settle(250)
        } while (System.currentTimeMillis() < end)
        println("  nothing on the screen shows \"$text\"" + if (n > 1) " $n times" else "")
    }

    /** Scrolls each list around [node] by what hides it; true when one had to move. */
    private fun scrollIntoView(node: SemanticsNode): Boolean {
        val bounds = Rect(node.positionInRoot, node.size.toSize())
        fun hidden(start: Float, end: Float, viewStart: Float, viewEnd: Float) =
            if (start < viewStart) start - viewStart else if (end > viewEnd) minOf(start - viewStart, end - viewEnd) else 0f
        var moved = false
        for (list in generateSequence(node.parent) { it.parent }) {
            val view = list.boundsInRoot
            hidden(bounds.top, bounds.bottom, view.top, view.bottom).takeIf { it != 0f }?.let { moved = scrollBy(list, true, it) || moved }
            hidden(bounds.left, bounds.right, view.left, view.right).takeIf { it != 0f }?.let { moved = scrollBy(list, false, it) || moved }
        }
        return moved
    }

    /** Scrolls [list] by [delta] px towards its end (back when negative) if it scrolls that way, as its ScrollBy does. */
    private fun scrollBy(list: SemanticsNode, vertical: Boolean, delta: Float): Boolean {
        val action = list.config.getOrNull(SemanticsActions.ScrollBy)?.action ?: return false
        val range = list.range(vertical) ?: return false
        val d = if (range.reverseScrolling != (!vertical && list.layoutInfo.layoutDirection == LayoutDirection.Rtl)) -delta else delta
        return compose.runOnUiThread { if (vertical) action(0f, d) else action(d, 0f) }
    }

    private fun SemanticsNode.range(vertical: Boolean) =
        config.getOrNull(if (vertical) SemanticsProperties.VerticalScrollAxisRange else SemanticsProperties.HorizontalScrollAxisRange)

    /** Swipes a finger half the screen up, down, left or right, from its centre or from X Y dp. */
    private fun swipe(arg: String) {
        val p = arg.split(" ")
        val metrics = context.resources.displayMetrics
        val (width, height) = metrics.widthPixels / metrics.density to metrics.heightPixels / metrics.density
        val (dx, dy) = when (p[0]) {
            "up" -> 0f to -height / 2
            "down" -> 0f to height / 2
            "left" -> -width / 2 to 0f
            "right" -> width / 2 to 0f
            else -> return println("  swipe up, down, left or right")
        }
        val (x, y) = if (p.size == 3) p[1].toFloat() to p[2].toFloat() else width / 2 to height / 2
        touch(x, y) { swipe(it, it + Offset(dx, dy) * metrics.density, 400) }
    }

    /** Touches the screen at ([x], [y]) dp from its top left, in the topmost window there, with [gesture] from that point. */
    private fun touch(x: Float, y: Float, gesture: TouchInjectionScope.(Offset) -> Unit) {
        val density = context.resources.displayMetrics.density
        val point = Offset(x * density, y * density)
        val roots = compose.onAllNodes(isRoot(), useUnmergedTree = true)
        val i = roots.fetchSemanticsNodes().indexOfLast { Rect(it.positionOnScreen, it.size.toSize()).contains(point) }
        if (i < 0) return println("  nothing on the screen at $x, $y")
        val origin = roots.fetchSemanticsNodes()[i].positionOnScreen
        roots[i].performTouchInput { gesture(point - origin) }
    }

    /** Types a one-time code into the code boxes: the last one the server sent to an email, or the given digits. */
    private fun typeCode(arg: String) {
        val code = if ("@" in arg) server.otpFor(arg)?.toString() ?: return println("  no code was sent to $arg") else arg
        val boxes = compose.onAllNodes(hasSetTextAction())
        code.forEachIndexed { i, c -> boxes[i].performTextReplacement(c.toString()) }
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

    /** Closes an activity that finished itself with no other started (the app closed), as the phone does. */
    private fun followClose() {
        var finishing = false
        if (scenario?.state != Lifecycle.State.DESTROYED) onActivity { finishing = it.isFinishing }
        if (finishing) scenario?.close()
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
            node.config.getOrNull(SemanticsProperties.ToggleableState)?.let { lines += "[switch ${it.name.lowercase()}]" }
            node.children.forEach(::walk)
        }
        runCatching {
            compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes().forEach(::walk)
        }
        val shown = shadowOf(context as Application).shownToasts
        shown.drop(toasts).forEach { lines += "toast: " + ShadowToast::class.java.getDeclaredField("text").apply { isAccessible = true }.get(Shadow.extract<ShadowToast>(it)) }
        toasts = shown.size
        println(lines.filter { it.isNotBlank() }.joinToString("\n") { "  $it" })
    }

    private fun shot(activity: Activity, file: File) {
        val view = activity.window.decorView.rootView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.absoluteFile.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("  saved ${file.absolutePath} (${bitmap.width}x${bitmap.height} px, ${activity.resources.displayMetrics.density.toInt()} px a dp)")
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
