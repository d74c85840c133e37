/*
 * Drives whole-app tests on Robolectric by keeping its own stack of ActivityControllers in place
 * of the system's activity stack. Every action ends in idle, which advances the main looper, draws
 * one frame, and then opens the activities the app started and tears down the ones that finished,
 * until none of either is left. Building a host makes it the running one, so closeRunning can
 * destroy its activities before the next test builds another.
 */
package com.example.dripjobchatandroid

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.firebase.provider.FirebaseInitProvider
import java.io.File
import java.net.Socket
import java.net.URL
import java.time.Duration
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The host's part of running the app under Robolectric, as Android would do it: the login backend
 * stand-in on this machine, the FirebaseInitProvider that the manifest declares, the launcher
 * intent, and the activities that the app starts and finishes (created, paused, stopped and
 * destroyed in Android's order). Tests and StartApp drive the app through it as a person would.
 */
class AppHost {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Oldest first; the last entry is the activity on top, which current, idle, pressHome and
     * reopen all use.
     */
    private val controllers = mutableListOf<ActivityController<out Activity>>()
    /**
     * A 1x1 bitmap canvas: drawing into it only runs the draw pass, and its pixels are never read.
     */
    private val frame = Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))

    /** Intents for other apps (dialer, email chooser), which the host only records. */
    val externalIntents = mutableListOf<Intent>()

    val current: Activity get() = controllers.last().get()

    /** The activities that are open, oldest first. */
    val activities: List<Activity> get() = controllers.map { it.get() }

    init {
        running = this
        startBackend()
        // Runs the provider's onCreate under the authority the manifest gives it, so Firebase is
        // set up before any activity starts.
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "${app.packageName}.firebaseinitprovider")
    }

    /** Starts the app as the launcher does (or with [intent]) and waits until it leaves that screen. */
    fun launch(intent: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!): AppHost {
        open(intent)
        idle(SPLASH_MILLIS)
        // This holds once the top activity is no longer the launched class, meaning the first
        // screen has moved on. Otherwise it times out after 15 seconds.
        waitFor("the first screen to pass") { current.javaClass.name != intent.component!!.className }
        return this
    }

    /**
     * Runs the main thread for [millis] of app time and draws a frame (Robolectric draws none, and
     * animations such as the drawer's advance only when drawn); then starts and finishes activities.
     */
    fun idle(millis: Long = 0) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
        // Only the top activity's window is drawn. Drawing can post more work, so the looper is
        // idled again afterwards.
        controllers.lastOrNull()?.get()?.window?.decorView?.draw(frame)
        shadowOf(Looper.getMainLooper()).idle()
        // Each pass handles one start or one finish and then loops again. A chain of starts, or a
        // start that comes with a finish, is therefore all handled before idle returns.
        while (true) {
            val next = shadowOf(app).nextStartedActivity
            if (next != null) {
                open(next)
                continue
            }
            val finished = controllers.firstOrNull { it.get().isFinishing } ?: break
            // The activity below resumes only if the finished one was on top; a finished activity
            // lower down is removed without touching the top one.
            val wasOnTop = finished === controllers.last()
            controllers.remove(finished)
            finished.pause().stop().destroy()
            if (wasOnTop) controllers.lastOrNull()?.restart()?.resume()
        }
    }

    /** Idles until [condition] holds, giving background work real time too. */
    fun waitFor(what: String, timeoutMillis: Long = 15_000, condition: () -> Boolean) {
        // The deadline is wall-clock time. Each round runs 50 ms of looper time and then sleeps 10
        // ms, so other threads can progress in between.
        val end = System.currentTimeMillis() + timeoutMillis
        while (true) {
            idle(50)
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out waiting for $what; on ${current.javaClass.simpleName}: ${texts()}" }
            Thread.sleep(10)
        }
    }

    inline fun <reified T : Activity> waitForActivity(): T {
        // A finishing activity stays on top until the next idle removes it, which is why
        // isFinishing is checked.
        waitFor(T::class.java.simpleName) { current is T && !current.isFinishing }
        return current as T
    }

    /** The texts of the shown TextViews (buttons and fields included) under [root]. */
    fun texts(root: View = current.window.decorView): List<String> =
        shown(root).filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotEmpty() }

    /** Clicks the shown view that holds exactly [text] (or its nearest clickable parent). */
    fun click(text: String, root: View = current.window.decorView) {
        var view: View? = find(text, root)
        // Walks up the parents, so a label inside a clickable row clicks the row. Past the root
        // the parent is not a View, so the walk ends at null and the check fails.
        while (view != null && !view.isClickable) view = view.parent as? View
        checkNotNull(view) { "nothing clickable holds \"$text\"" }.performClick()
        idle()
    }

    fun find(text: String, root: View = current.window.decorView): View =
        shown(root).filterIsInstance<TextView>().firstOrNull { it.text.toString() == text }
            ?: error("\"$text\" is not shown; shown: ${texts(root)}")

    private fun shown(view: View): List<View> = when {
        // isShown is false when the view or any of its ancestors is not visible, so a hidden
        // subtree is skipped whole.
        !view.isShown -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> listOf(view)
    }

    /** The Home button: the app goes to the background. */
    fun pressHome() = controllers.last().pause().stop()

    /** Back to the app from the launcher's recent apps. */
    fun reopen() = controllers.last().restart().resume()

    /** Starts the activity of [intent] over the current one, as Android would. */
    fun open(intent: Intent) {
        val component = intent.component
        // Implicit intents and intents for other packages cannot open an activity here, so they
        // are only recorded.
        if (component == null || component.packageName != app.packageName) {
            externalIntents += intent
            return
        }
        val previous = controllers.toList()
        // The old top is paused before the new one is created, as Android does. A top that is
        // already finishing is left for idle to destroy.
        previous.lastOrNull()?.takeUnless { it.get().isFinishing }?.pause()
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(component.className) as Class<out Activity>
        controllers += Robolectric.buildActivity(activityClass, intent).setup()
        // With CLEAR_TASK, every earlier activity is marked finished, and the next idle destroys
        // them one by one, leaving the new one alone.
        if (intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0) {
            previous.forEach { it.get().finish() }
        } else {
            previous.lastOrNull()?.takeUnless { it.get().isFinishing }?.stop()
        }
    }

    companion object {
        const val SPLASH_MILLIS = 4_100L
        private var backend: Process? = null
        private var running: AppHost? = null

        /** Destroys the activities of the host before, so that none of their work outlives its test. */
        fun closeRunning() {
            // Newest first. Each teardown runs inside runCatching, so one failure does not stop
            // the rest.
            running?.controllers?.asReversed()?.forEach { runCatching { it.pause().stop().destroy() } }
            running = null
        }

        /** The app's backend setting (manifest meta-data "backend_url"), which points at this machine. */
        val backendUrl: URL
            get() {
                val app = RuntimeEnvironment.getApplication()
                val info = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
                return URL(info.metaData.getString("backend_url"))
            }

        /** Starts the login backend stand-in once, and again after [stopBackend]. */
        fun startBackend() {
            // The process is kept in a companion field, so one backend serves every test in this
            // JVM while it stays alive.
            if (backend?.isAlive == true) return
            val port = backendUrl.port
            // The JVM's own java binary runs the one source file directly, with the port as its
            // argument.
            backend = ProcessBuilder(
                File(System.getProperty("java.home"), "bin/java").path, "stubs/backend/LoginBackend.java", port.toString()
            ).inheritIO().start()
            // A shutdown hook is added on every start, so the process ends with the JVM even if no
            // test stops it.
            Runtime.getRuntime().addShutdownHook(Thread { backend?.destroy() })
            val end = System.currentTimeMillis() + 30_000
            // Tries a socket connection every 100 ms until one succeeds. It fails if the process
            // exits or 30 seconds pass.
            while (runCatching { Socket("localhost", port).close() }.isFailure) {
                check(backend!!.isAlive && System.currentTimeMillis() < end) { "the login backend did not start" }
                Thread.sleep(100)
            }
        }

        fun stopBackend() {
            backend?.destroy()
            backend?.waitFor()
        }
    }
}
