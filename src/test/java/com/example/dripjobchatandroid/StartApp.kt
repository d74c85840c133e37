/*
 * Opens the app under Robolectric, prints the activity it ended on and the texts on it, then lays
 * out its window at 1080 by 1920 pixels and draws it into a PNG.
 */
package com.example.dripjobchatandroid

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start (README): `mvn -q test -Dtest=StartApp`. Starts the login backend stand-in,
 * launches the app under Robolectric as Android would, lets the splash screen run, prints the
 * screen it reached and writes a screenshot to target/screenshots/start.png. Its name isn't a
 * test's, so `mvn test` leaves it out.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val host = AppHost().launch()
        println("Reached: ${host.current.javaClass.name}")
        println("Shows: ${host.texts()}")

        val root = host.current.window.decorView
        // Measured and laid out before drawing, since the window has no size of its own here and
        // the bitmap expects 1080 by 1920.
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The screenshotDir system property replaces the default folder; mkdirs creates it when it
        // is absent.
        val file = File(System.getProperty("screenshotDir", "target/screenshots"), "start.png")
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }
}
