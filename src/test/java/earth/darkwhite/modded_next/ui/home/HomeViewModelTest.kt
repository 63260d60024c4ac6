/*
 * Checks that HomeViewModel.searchResult keeps one paging stream across collectors: taking its
 * first value twice must ask the DAO for a PagingSource only once. The fake DAO counts getPosts
 * calls and returns a source with a single empty, final page. Its other methods throw, so only the
 * paging path is exercised.
 */
package earth.darkwhite.modded_next.ui.home

import android.os.Looper
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingSource
import androidx.paging.PagingState
import androidx.test.ext.junit.runners.AndroidJUnit4
import earth.darkwhite.modded_next.NodeServer
import earth.darkwhite.modded_next.database.MyDao
import earth.darkwhite.modded_next.database.model.Post
import earth.darkwhite.modded_next.di.AppModule
import earth.darkwhite.modded_next.repository.HomeRepo
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class HomeViewModelTest {
    @get:Rule
    val server = NodeServer { null }

    @Test
    fun collectingTheSearchResultAgainReusesItsPager() {
        var pagers = 0
        val dao = object : MyDao {
            override suspend fun insertPosts(posts: List<Post>) = throw UnsupportedOperationException()
            override fun getPost(query: String): Flow<Post?> = throw UnsupportedOperationException()
            override fun getPosts(query: String): PagingSource<Int, Post> {
                // Each new pager asks for a new source, so a second pager would raise this count.
                pagers++
                return object : PagingSource<Int, Post>() {
                    // An empty page with no previous or next key stops the pager after one load.
                    override suspend fun load(params: LoadParams<Int>) = LoadResult.Page<Int, Post>(emptyList(), null, null)
                    override fun getRefreshKey(state: PagingState<Int, Post>): Int? = null
                }
            }
        }
        val viewModel = HomeViewModel(HomeRepo(dao, AppModule.provideQueryPosts()))
        // As HomeScreen does each time it is composed again, e.g. on coming back from Details.
        repeat(2) {
            // first() cancels the collection after one value, so each round starts a fresh
            // collector.
            viewModel.viewModelScope.launch { viewModel.searchResult.first() }
            // This runs what the launch queued on the main looper before the next round.
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A count of two would mean the second collector built its own pager.
        assertEquals(1, pagers)
    }
}
