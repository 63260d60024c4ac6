/*
 * Checks the order HomeRepo.fetchNewData keeps: the posts it reads must reach the DAO before its
 * success callback runs. A recording DAO collects whatever is inserted. The fetch runs while the
 * main thread is blocked, the inserted titles are compared with fakeData, and only after the main
 * looper is drained must the callback have fired.
 */
package earth.darkwhite.modded_next.repository

import android.os.Looper
import androidx.paging.PagingSource
import androidx.test.ext.junit.runners.AndroidJUnit4
import earth.darkwhite.modded_next.NodeServer
import earth.darkwhite.modded_next.data.fakeData
import earth.darkwhite.modded_next.database.MyDao
import earth.darkwhite.modded_next.database.model.Post
import earth.darkwhite.modded_next.di.AppModule
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class HomeRepoTest {
    /**
     * The handler pairs status 200 with posts(extra = 0); the assertion below expects exactly
     * fakeData's titles back.
     */
    private val server = NodeServer { 200 to posts(extra = 0) }

    @get:Rule
    val chain: RuleChain = RuleChain.outerRule(server).around(server.started)

    @Test
    fun syncStoresTheAwaitedSnapshotBeforeItsListenerRuns() {
        val inserted = mutableListOf<Post>()
        val dao = object : MyDao {
            override suspend fun insertPosts(posts: List<Post>) { inserted += posts }
            // Only insertPosts is expected here; the other queries throw so that any unexpected
            // read fails the test.
            override fun getPosts(query: String): PagingSource<Int, Post> = throw UnsupportedOperationException()
            override fun getPost(query: String): Flow<Post?> = throw UnsupportedOperationException()
        }
        var succeeded = false
        // Blocking the main thread keeps the success listener queued on its looper, so await()
        // returns before the listener runs.
        runBlocking {
            // The error callback rethrows as AssertionError, so a failure reported by fetchNewData
            // fails the test.
            HomeRepo(dao, AppModule.provideQueryPosts()).fetchNewData({ succeeded = true }, { throw AssertionError(it) })
        }
        // This is checked before the looper is drained, so the posts must be stored while the
        // success listener is still queued.
        assertEquals(fakeData.map { it.title }, inserted.map { it.title })
        // Draining the main looper runs the queued success listener.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(succeeded)
    }
}
