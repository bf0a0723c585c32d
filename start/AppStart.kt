/*
 * Starts a local HTTP server and sets EndpointFactory.baseUrl to its address before the launcher
 * activity is built, so that address is in place when the activity starts. After running the main
 * looper for about a second, it prints the window's visible, non-blank texts in view-tree order
 * and draws the decor view into a PNG.
 */
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import app.collector.ua.repository.remote.EndpointFactory

import java.io.File

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

import server.ApiServer

/**
 * The app's start here, where Robolectric stands in for Android: starts the server stand-in on
 * 127.0.0.1, points the app at it, launches the manifest's LAUNCHER activity (Robolectric has
 * already created the manifest's Application), prints the texts on screen and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {
    @Test
    fun start() {
        // use closes the server after the screenshot, including when a step throws.
        ApiServer().start().use { server ->
            EndpointFactory.baseUrl = server.url
            val app = RuntimeEnvironment.getApplication()
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
            // first() throws NoSuchElementException when no activity matches; when several match,
            // the first is taken.
            val name = app.packageManager.queryIntentActivities(launcher, 0).first().activityInfo.name
            @Suppress("UNCHECKED_CAST")
            val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, launcher).setup().get()
            // Each pass runs the main looper's pending tasks, and the 50 ms sleep gives other
            // threads time to post more; 20 passes come to about one second.
            repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            val root = activity.window.decorView
            println("Launched $name; the screen shows:")
            texts(root).forEach { println("  $it") }
            // createBitmap throws if the decor view has zero width or height.
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // The start.png system property overrides the path; a relative path resolves against
            // the working directory.
            val png = File(System.getProperty("start.png", "target/start.png")).absoluteFile
            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $png")
        }
    }

    private fun texts(v: View): List<String> = when {
        // A hidden or off-screen view is dropped with its whole subtree; Button and other TextView
        // subclasses count as text, and children are read depth-first in index order.
        !v.isShown || !v.getGlobalVisibleRect(Rect()) -> emptyList()
        v is TextView -> listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() })
        v is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }
}
