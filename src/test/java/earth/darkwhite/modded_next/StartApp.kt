/*
 * A single-run harness. The chain warms SQLite and then launches the activity. The test waits for
 * the sync's Listener log, prints the sync lines and the semantics tree, and copies the window
 * through PixelCopy into a PNG. NATIVE graphics mode makes Robolectric really draw, so the
 * screenshot has pixels.
 */
package earth.darkwhite.modded_next

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.junit.runners.model.Statement
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLog
import java.io.File

/**
 * The README's start command, not one of the tests: MainActivity launched under Robolectric the way
 * Android starts it (MyApp from the manifest first). It waits for the start-up sync, then prints
 * what the screen shows and writes a screenshot to target/start.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(AndroidJUnit4::class)
class StartApp {
    /**
     * Not annotated as a rule itself, so it runs only inside the chain, after the SQLite warm-up.
     */
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * On Android, SQLite is loaded in every app's process before the app starts, so Room opens its
     * database long before a network answer comes. In a fresh JVM Robolectric loads it on first use,
     * which takes about a second; an instant local node could then land while Room's paging source
     * is still making its first load, and Home would keep its empty first page. Opening and closing
     * an in-memory database before MainActivity is launched loads it as Android has it.
     */
    @get:Rule
    val chain: RuleChain = RuleChain.outerRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                SQLiteDatabase.create(null).close()
                base.evaluate()
            }
        }
    }.around(rule)

    @Test
    fun start() {
        rule.waitUntil(30_000) {
            rule.waitForIdle()
            ShadowLog.getLogsForTag("HomeRepo").any { "Listener" in it.msg }
        }
        // A fixed pause after the sync log gives the screen time to settle before the tree is
        // printed.
        Thread.sleep(1_000)
        rule.waitForIdle()
        ShadowLog.getLogsForTag("HomeRepo").forEach { println("sync: ${it.msg}") }
        println(rule.onRoot().printToString())
        val screenshot = File("target/start.png")
        val screen = rule.activity.window.decorView
        // Sized from the laid-out decor view; a zero width or height would make createBitmap
        // throw.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        // The empty callback ignores the result. Waiting for idle afterwards lets the work posted
        // to the main looper run before the bitmap is written.
        PixelCopy.request(rule.activity.window, bitmap, {}, Handler(Looper.getMainLooper()))
        rule.waitForIdle()
        // PNG is lossless, so the quality of 100 has no effect. The target folder must already
        // exist for the write to succeed.
        screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${screenshot.absolutePath}")
    }
}
