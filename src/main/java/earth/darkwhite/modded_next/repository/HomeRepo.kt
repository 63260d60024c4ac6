/*
 * Serves posts from the local Room DAO and refreshes that store from a Firebase node. Search
 * results page through the DAO, while fetchNewData reads one snapshot of the remote node, turns
 * each child into a Post, and inserts them locally. After that it reports through callbacks, so
 * the UI learns about new data through the DAO's flows.
 */
package earth.darkwhite.modded_next.repository

import android.util.Log
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import com.google.firebase.database.DatabaseException
import com.google.firebase.database.Query
import earth.darkwhite.modded_next.database.MyDao
import earth.darkwhite.modded_next.database.model.Post
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.tasks.await
import javax.inject.Inject

const val TAG = "HomeRepo"

class HomeRepo @Inject constructor(
    private val dataSource: MyDao,
    private val firebase: Query
) {

    fun getSearchResultPager(query: String): Flow<PagingData<Post>> {
        // Pages hold 50 items, and the lambda builds a fresh PagingSource each time the pager
        // needs one.
        return Pager(PagingConfig(50)) {
            // Adds the SQL LIKE wildcard on both sides, so "map" becomes "%map%".
            dataSource.getPosts("%$query%")
        }.flow
    }

    suspend fun fetchNewData(onSuccessFetch: () -> Unit, onFailedFetch: (String) -> Unit) {
        Log.d(TAG, "fetchNewData: ")
        val listPosts = arrayListOf<Post>()
        try {
            // The listener is posted to the main thread and may run before or after await()
            // returns, so the posts are read from the snapshot that await() hands back.
            val snapshot = firebase.get().addOnSuccessListener {
                Log.d(TAG, "fetchNewData addOnSuccessListener: = ${it?.childrenCount}")
            }.addOnFailureListener {
                Log.d(TAG, "fetchNewData addOnFailureListener: ${it.localizedMessage}")

                onFailedFetch(
                    when {
                        // The "Permission denied" message is replaced by generic text, and a null
                        // localized message falls back to the same text.
                        it.message == "Permission denied" -> "Error fetching data"
                        else -> it.localizedMessage
                    } ?: "Error fetching data"
                )
            }.await()
            // Each child is converted to a Post; a child that converts to null throws
            // NullPointerException, which the catch below does not handle.
            snapshot?.children?.map { ds ->
                ds?.getValue(Post::class.java)!!
            }?.let { posts ->
                Log.d(TAG, "fetchNewData: ${posts.size}")
                listPosts.addAll(posts)
            }
            // An empty snapshot skips the insert but still reports success.
            if (listPosts.isNotEmpty()) {
                Log.d(TAG, "fetchNewData: insertPosts")
                dataSource.insertPosts(listPosts)
            }
            // Runs once the fetched posts are stored.
            onSuccessFetch()
        } catch (de: DatabaseException) {
            Log.d(TAG, "fetchNewData: DatabaseException = ${de.localizedMessage}")
            onFailedFetch(de.localizedMessage ?: "Error fetching data")
        }
    }

    /**
     * The nullable element type lets the flow emit null when no post has this title.
     */
    fun getPost(postTitle: String): Flow<Post?> {
        return dataSource.getPost(postTitle)
    }

}
