/*
 * A JUnit rule that runs a JDK HttpServer on a free loopback port for one test. The handler serves
 * the node only at the single JSON path. Each response is held until the started latch opens and
 * then 300 ms more. The host property is set for the test and cleared in finally.
 */
package earth.darkwhite.modded_next

import com.google.gson.Gson
import com.sun.net.httpserver.HttpServer
import earth.darkwhite.modded_next.data.fakeData
import earth.darkwhite.modded_next.database.model.DownloadUrl
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Serves the Firebase node on this machine for one test and points the Firebase stand-in at it
 * (FIREBASE_DATABASE_EMULATOR_HOST). [answer] gives, for the test's method name, the status and body
 * of the node, or null for nothing listening. Anything else it serves is a 404, so images fail to load.
 * As over a real network, the node arrives after the app has started and drawn Home ([started]).
 */
class NodeServer(private val answer: NodeServer.(String) -> Pair<Int, String>?) : TestRule {
    /**
     * Zero until the server binds in apply.
     */
    var port = 0
    private val launched = CountDownLatch(1)

    /** The rule inside the activity's rule: the app has started. */
    val started = TestRule { base, _ ->
        object : Statement() {
            override fun evaluate() {
                launched.countDown()
                base.evaluate()
            }
        }
    }

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
            port = server.address.port
            // Computed after the port is known, because posts() embeds the port in every URL.
            val node = answer(this@NodeServer, description.methodName)
            server.createContext("/") { exchange ->
                val (status, body) = node?.takeIf { exchange.requestURI.path == "/androeed_next_v1.json" }
                    ?: (404 to "{}")
                val bytes = body.toByteArray()
                // Runs on the server's thread. If the activity never launches, the wait ends after
                // 10 seconds and the server answers anyway.
                launched.await(10, TimeUnit.SECONDS)
                Thread.sleep(300)
                exchange.sendResponseHeaders(status, bytes.size.toLong())
                exchange.responseBody.use { it.write(bytes) }
            }
            server.start()
            // With no answer the server closes at once, so the host property points at a port that
            // refuses connections.
            if (node == null) server.stop(0)
            System.setProperty("FIREBASE_DATABASE_EMULATOR_HOST", "127.0.0.1:$port")
            try {
                base.evaluate()
            } finally {
                System.clearProperty("FIREBASE_DATABASE_EMULATOR_HOST")
                server.stop(0)
            }
        }
    }

    /** The two sample posts of the first commit and [extra] more, with this server's addresses. */
    fun posts(extra: Int): String {
        val local = "http://127.0.0.1:$port"
        // Sample links are pointed at file.php. Extra posts copy the second sample with a new
        // title and thumbnail, so extra = 20 gives 22 posts, keyed post0 to post21.
        val posts = fakeData.map {
            it.copy(thumbnail = "$local/thumb.png", screenshots = listOf("$local/shot.png"),
                links = it.links.map { link -> DownloadUrl(link.name, "$local/file.php") })
        } + (1..extra).map { fakeData[1].copy(title = "Post $it", thumbnail = "$local/thumb.png") }
        return Gson().toJson(posts.withIndex().associate { (i, post) -> "post$i" to post })
    }
}
